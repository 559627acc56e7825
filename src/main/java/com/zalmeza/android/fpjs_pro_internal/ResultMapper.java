/*
 * Turns an ApiResponse into a Result2. Missing data gives a Failure holding a NetworkError. No
 * stored error and a non-null parse result gives a Success holding the parsed response. Anything
 * else gives a Failure holding the stored error, or a new UnknownError when none is stored.
 * Parsing goes through ApiResponse.parse with codes taken from UserManagerProvider, and the static
 * counters change on each path.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.Error;
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;
import com.zalmeza.android.fpjs_pro.NetworkError;
import com.zalmeza.android.fpjs_pro.UnknownError;

public abstract class ResultMapper {
    public static int nextRequestId;
    public static int dispatchStartTime = 1;

    public static final Result2 toResult(ApiResponse apiResponse) {
        dispatchStartTime = (nextRequestId + 93) % 128;
        // Missing data is reported as a network error before any parsing is attempted.
        if (apiResponse.getData() == null) {
            NetworkError networkError = new NetworkError(null, 1, null);
            Failure failure = new Failure(networkError);
            int i = dispatchStartTime + 103;
            nextRequestId = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return failure;
        }
        // The error is read before parsing, so a response that carries an error never becomes a
        // Success, even if parsing returns an object.
        Error error = apiResponse.getError();
        Object[] args = {apiResponse};
        int code = UserManagerProvider.getCode();
        int code2 = UserManagerProvider.getCode();
        // The response is passed in an argument array and the result is cast to the response type;
        // a null result falls through to the Failure path below.
        ZalmeZaProResponse zalmeZaProResponse = (ZalmeZaProResponse) ApiResponse.parse(args,
                UserManagerProvider.getCode(), UserManagerProvider.getCode(), -932556039, 932556040,
                code2, code);
        if (error == null) {
            dispatchStartTime = (nextRequestId + 107) % 128;
            if (zalmeZaProResponse != null) {
                Success success = new Success(zalmeZaProResponse);
                RequestTask.getFreeMemory();
                RequestTask.getFreeMemory();
                return success;
            }
        }
        // Without a usable response, report the stored error or an unknown one.
        Error error2 = apiResponse.getError();
        Object obj = error2;
        if (error2 == null) {
            UnknownError unknownError = new UnknownError(null, null, 3, null);
            obj = unknownError;
        }
        // When parsing returned null and no error was stored, the Failure carries the new
        // UnknownError.
        Error error3 = (Error) obj;
        Failure failure2 = new Failure(error3);
        dispatchStartTime = (nextRequestId + 75) % 128;
        return failure2;
    }
}
