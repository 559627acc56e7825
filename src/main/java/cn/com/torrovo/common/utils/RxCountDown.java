/*
 * Builds a countdown that emits time, time - 1 and so on down to 0, one value per second, with the
 * first value at once, delivered on the Android main thread. Negative input is clamped to 0, which
 * gives a single 0. e.g. countdown(3) emits 3, 2, 1, 0 and then completes because of take(time +
 * 1).
 */
package cn.com.torrovo.common.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxCountDown {
    public static Observable<Integer> countdown(int time) {
        if (time < 0) {
            time = 0;
        }
        final int countTime = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return countTime - increaseTime.intValue();
                    }
                }).take(time + 1);
    }
}
