/*
 * Declares the Reuters list call: parameters and observer in, a disposable out.
 */
package cn.com.torrovo.signals.presenter;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import unnamed.h80;
import unnamed.n80;

public interface ReutersContract$Model extends h80 {
    Disposable reutersList(HashMap<String, Object> hashMap, n80 baseObserver);
}
