/*
 * Lets Retrofit methods declared to return Publisher<T> be served by RxCrashCallAdapter, built
 * with T as the response type; for any other return type it declines, so Retrofit asks its next
 * factory.
 */
package com.dorvivia.game.plugin.channel.selfgame.http;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import com.dorvivia.game.rxlite.Publisher;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gives RxCrashCallAdapter for HttpApi methods that return Publisher&lt;T&gt;; other return types are
 * left to the next factory.
 */
public class RxCrashCallAdapterFactory extends CallAdapter.Factory {

    public static RxCrashCallAdapterFactory create() {
        return new RxCrashCallAdapterFactory();
    }

    private RxCrashCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // getRawType strips type arguments, so Publisher<JsonCoinBalance> matches here.
        if (getRawType(returnType) != Publisher.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw Publisher has no response type to give, so such a method fails when Retrofit
            // sets it up.
            throw new IllegalStateException("Publisher return type must be parameterized as Publisher<Foo>");
        }
        // Takes the upper bound of the first type argument: Publisher<? extends JsonCode> gives
        // JsonCode, and Publisher<JsonCoinBalance> gives JsonCoinBalance.
        return new RxCrashCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) returnType));
    }
}
