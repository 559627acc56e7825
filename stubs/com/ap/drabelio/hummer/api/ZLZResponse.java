// Stand-in for the ZOLOZ face-verification facade (com.ap.drabelio.hummer.api), which no registry serves: the outcome of a verification,
// a result code and extra information.
package com.ap.drabelio.hummer.api;

import java.util.Map;

public class ZLZResponse {
    public String retCode;
    public Map<String, Object> extInfo;

    public ZLZResponse(String retCode, Map<String, Object> extInfo) {
        this.retCode = retCode;
        this.extInfo = extInfo;
    }
}
