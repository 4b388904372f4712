// Stand-in for the host SDK (com.dorvivia.game): a small Rx-like source built from a Retrofit Call.
package com.dorvivia.game.rxlite;

import com.dorvivia.game.function.Action;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.rxlite.scheduler.Scheduler;

import retrofit2.Call;
import retrofit2.Response;

public class Publisher<T> {
    private final Object mSource;

    /** source: a retrofit2.Call (executed on subscribe), an upstream Publisher, or a plain value. */
    protected Publisher(Object source) {
        mSource = source;
    }

    /** The upstream's subscribe runs on scheduler. */
    public Publisher<T> subscribeOn(final Scheduler scheduler) {
        final Publisher<T> upstream = this;
        return new Publisher<T>(upstream) {
            @Override
            public void subscribe(final Consumer<T> onNext, final Consumer<Throwable> onError, final Action onCompleted) {
                scheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        upstream.subscribe(onNext, onError, onCompleted);
                    }
                });
            }
        };
    }

    /** onNext, onError and onCompleted are delivered on scheduler, in order. */
    public Publisher<T> observeOn(final Scheduler scheduler) {
        final Publisher<T> upstream = this;
        return new Publisher<T>(upstream) {
            @Override
            public void subscribe(final Consumer<T> onNext, final Consumer<Throwable> onError, final Action onCompleted) {
                upstream.subscribe(new Consumer<T>() {
                    @Override
                    public void accept(final T value) {
                        scheduler.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (onNext != null) {
                                        onNext.accept(value);
                                    }
                                } catch (Throwable e) { // as in Rx: an error thrown by onNext goes to onError
                                    if (onError != null) {
                                        onError.accept(e);
                                    }
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable error) {
                        scheduler.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (onError != null) {
                                    onError.accept(error);
                                }
                            }
                        });
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        scheduler.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (onCompleted != null) {
                                    onCompleted.run();
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    public void subscribe(Consumer<T> onNext, Consumer<Throwable> onError) {
        subscribe(onNext, onError, null);
    }

    /** Produces the value on the calling thread: onNext or onError, then onCompleted. */
    public void subscribe(Consumer<T> onNext, Consumer<Throwable> onError, Action onCompleted) {
        T value;
        try {
            value = produce();
        } catch (Throwable e) {
            if (onError != null) {
                onError.accept(e);
            }
            if (onCompleted != null) {
                onCompleted.run();
            }
            return;
        }
        try {
            if (onNext != null) {
                onNext.accept(value);
            }
        } finally {
            if (onCompleted != null) {
                onCompleted.run();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private T produce() throws Exception {
        if (mSource instanceof Call) {
            Response<T> response = ((Call<T>) mSource).execute();
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new Exception("http error:" + response.code() + "---url:" + response.raw().request().url());
            }
            return body;
        }
        if (mSource instanceof Publisher) {
            throw new IllegalStateException("an operator Publisher must override subscribe");
        }
        return (T) mSource;
    }
}
