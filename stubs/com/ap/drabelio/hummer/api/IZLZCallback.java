// Stand-in for the ZOLOZ face-verification facade (com.ap.drabelio.hummer.api), which no registry serves: how a verification reports
// its outcome.
package com.ap.drabelio.hummer.api;

public interface IZLZCallback {
    void onCompleted(ZLZResponse response);

    void onInterrupted(ZLZResponse response);
}
