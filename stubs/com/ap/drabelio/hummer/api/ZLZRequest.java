// Stand-in for the ZOLOZ face-verification facade (com.ap.drabelio.hummer.api), which no registry serves: the settings a verification
// starts with (the business config map and the server's client config).
package com.ap.drabelio.hummer.api;

import java.util.Map;

public class ZLZRequest {
    public Map<String, Object> bizConfig;
    public String zlzConfig;
}
