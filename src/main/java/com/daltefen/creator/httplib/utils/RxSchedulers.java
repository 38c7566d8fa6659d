package com.daltefen.creator.httplib.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes on the io scheduler and delivers on the main thread. Callers use it under several
 * names; all of them are the same transformer.
 */
public class RxSchedulers {

    /**
     * Builds a new transformer on each call. subscribeOn runs the subscription and upstream work
     * on io; observeOn delivers onNext, onError and onComplete on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * This method and all those below only return applySchedulers(), so they behave the same.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> schedulers() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> io() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> switchToMainThread() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> mainThread() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> applyIoMain() {
        return applySchedulers();
    }
}
