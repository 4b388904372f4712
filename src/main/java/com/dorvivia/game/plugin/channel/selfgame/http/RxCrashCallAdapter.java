/*
 * Retrofit call adapter that wraps every Call in a PublisherEx, so API methods that return
 * Publisher get its error handling and 500 reporting.
 */
package com.dorvivia.game.plugin.channel.selfgame.http;

import retrofit2.Call;
import retrofit2.CallAdapter;
import com.dorvivia.game.rxlite.Publisher;

import java.lang.reflect.Type;

public class RxCrashCallAdapter<R> implements CallAdapter<R, Publisher<R>> {

  private final Type responseType;

  public RxCrashCallAdapter(Type responseType) {
    this.responseType = responseType;
  }

  @Override
  public Type responseType() {
    return responseType;
  }

  @Override
  public Publisher<R> adapt(Call<R> call) {
    return new PublisherEx<R>(call);
  }
}
