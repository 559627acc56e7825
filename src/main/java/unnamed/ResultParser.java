/*
 * Turns a JSON response body into an HttpCodeParseResult whose error model depends on the status
 * code. parseResponse parses the body, picks a code and a message from fallback fields, and keeps
 * the data field as text. It then switches on the code to build a token-invalid, high-frequency
 * IP, region or default error. The region case calls extractObjectString for data.obj; if that
 * throws, it reports the failure and rethrows it.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonObject;

/**
 * Parses wrapped response bodies into an {@link HttpCodeParseResult}.
 *
 * The code is taken from resultCode first, then code, then resultType.
 * If no code is found, null is returned.
 */
public final class ResultParser {
    public static final ResultParser INSTANCE = new ResultParser();

    /**
     * Reads the "obj" field from a JSON object and converts it to String.
     *
     * If the value is not a JsonObject or the field does not exist, null is returned.
     */
    public final String extractObjectString(PrimitiveType primitiveType) {
        JsonObject jsonObject = (primitiveType instanceof JsonObject)
                ? (JsonObject) primitiveType
                : null;

        if (jsonObject == null) {
            return null;
        }

        PrimitiveType objType = (PrimitiveType) jsonObject.get("obj");
        if (objType != null) {
            String objString = objType.toString();
            return objString;
        }

        return null;
    }

    /**
     * Parses a response body into an HttpCodeParseResult carrying an error model.
     *
     * If the body cannot be parsed or has no code, null is returned.
     * For code 669, if reading "obj" from "data" fails:
     * - reporter is called
     * - and the original exception is thrown
     */
    public final HttpCodeParseResult parseResponse(
            String responseBody,
            String requestUrl,
            HttpCodeErrorReporter reporter
    ) {
        Object parseObject;
        try {
            Result.Companion companion = Result.Companion;
            JsonRuntime parser = JsonRuntime.INSTANCE;
            // Parse errors, and any error from converting the parsed element to an object, are
            // captured as a failure Result instead of propagating.
            parseObject = Result.constructor_impl(JsonHelper.toJsonObject(parser.getParser().parse(responseBody)));
        } catch (Throwable throwable) {
            Result.Companion companion = Result.Companion;
            parseObject = Result.constructor_impl(ResultKt.createFailure(throwable));
        }
        // Bad JSON therefore gives the same null as a body that has no code.
        if (Result.exceptionOrNull_impl(parseObject) != null) {
            return null;
        }

        // On success the Result value is the parsed JsonObject itself, so it can be cast directly.
        JsonObject parseResult = (JsonObject) parseObject;

        // resultCode is used first, then code, then resultType.
        // code stays null when the chosen field is missing.
        String code = null;

        PrimitiveType resultCodeValue = (PrimitiveType) parseResult.get("resultCode");
        StatusValue resultCodeStatus;
        String resultCodeLabel = (resultCodeValue != null && (resultCodeStatus = JsonHelper.toStatusValue(resultCodeValue)) != null)
                ? resultCodeStatus.getLabel()
                : null;
        // resultCode is used only when its label is non-null and not blank; a blank or missing
        // label falls through to code. The second lookup rereads the same field and yields the
        // same label.
        if (resultCodeLabel != null && !StringsKt.isBlank(resultCodeLabel)) {
            PrimitiveType resultCodeValue2 = (PrimitiveType) parseResult.get("resultCode");
            StatusValue resultCodeStatus2;
            if (resultCodeValue2 != null && (resultCodeStatus2 = JsonHelper.toStatusValue(resultCodeValue2)) != null) {
                code = resultCodeStatus2.getLabel();
            } else {
                code = null;
            }
        } else {
            PrimitiveType codeValue = (PrimitiveType) parseResult.get("code");
            StatusValue codeStatus;
            String codeLabel = (codeValue != null && (codeStatus = JsonHelper.toStatusValue(codeValue)) != null)
                    ? codeStatus.getLabel()
                    : null;
            // Same test as for resultCode. For example, {"resultCode":" ","code":"V70000"} skips
            // the blank resultCode and gives V70000.
            if ((codeLabel == null || (StringsKt.isBlank(codeLabel))) == false) {
                PrimitiveType codeValue2 = (PrimitiveType) parseResult.get("code");
                StatusValue codeStatus2;
                if (codeValue2 != null && (codeStatus2 = JsonHelper.toStatusValue(codeValue2)) != null) {
                    code = codeStatus2.getLabel();
                } else {
                    code = null;
                }
            } else {
                // resultType is the last fallback and is taken without a blank check. A blank
                // resultType therefore yields a blank code that passes the null test below and
                // leads to the default error.
                PrimitiveType resultTypeValue = (PrimitiveType) parseResult.get("resultType");
                StatusValue resultTypeStatus;
                if (resultTypeValue != null && (resultTypeStatus = JsonHelper.toStatusValue(resultTypeValue)) != null) {
                    code = resultTypeStatus.getLabel();
                } else {
                    code = null;
                }
            }
        }

        if (code == null) {
            return null;
        }

        // msgInfo is used first, then msg, then info.
        String msg = null;
        PrimitiveType msgInfoValue = (PrimitiveType) parseResult.get("msgInfo");
        StatusValue msgInfoStatus;
        String msgInfoLabel = (msgInfoValue != null && (msgInfoStatus = JsonHelper.toStatusValue(msgInfoValue)) != null)
                ? msgInfoStatus.getLabel()
                : null;
        // Same non-blank rule as for the code, with info taken even when blank. Unlike the code, a
        // null message does not stop parsing; it is passed on as null.
        if (msgInfoLabel != null && !StringsKt.isBlank(msgInfoLabel)) {
            PrimitiveType msgInfoValue2 = (PrimitiveType) parseResult.get("msgInfo");
            StatusValue msgInfoStatus2;
            if (msgInfoValue2 != null && (msgInfoStatus2 = JsonHelper.toStatusValue(msgInfoValue2)) != null) {
                msg = msgInfoStatus2.getLabel();
            } else {
                msg = null;
            }
        } else {
            PrimitiveType msgValue = (PrimitiveType) parseResult.get("msg");
            StatusValue msgStatus;
            String msgLabel = (msgValue != null && (msgStatus = JsonHelper.toStatusValue(msgValue)) != null)
                    ? msgStatus.getLabel()
                    : null;
            if ((msgLabel == null || (StringsKt.isBlank(msgLabel))) == false) {
                PrimitiveType msgValue2 = (PrimitiveType) parseResult.get("msg");
                StatusValue msgStatus2;
                if (msgValue2 != null && (msgStatus2 = JsonHelper.toStatusValue(msgValue2)) != null) {
                    msg = msgStatus2.getLabel();
                } else {
                    msg = null;
                }
            } else {
                PrimitiveType infoValue = (PrimitiveType) parseResult.get("info");
                StatusValue infoStatus;
                if (infoValue != null && (infoStatus = JsonHelper.toStatusValue(infoValue)) != null) {
                    msg = infoStatus.getLabel();
                } else {
                    msg = null;
                }
            }
        }

        PrimitiveType dataElement = (PrimitiveType) parseResult.get("data");
        // data holds the element's toString text, or null when the field is absent.
        String data = (dataElement != null) ? dataElement.toString() : null;

        // code cannot be null here because of the earlier check. V50002 and 1010100026 map to a
        // token-invalid error, V70000 to a high-frequency IP error, 669 to a region error carrying
        // data.obj, and any other code to the default error.
        switch (code) {
            case "V50002":
            case "1010100026":
                return new HttpCodeParseResult(
                        code,
                        msg,
                        data,
                        new HttpCodeError.TokenInvalidError(code, msg, data, requestUrl, responseBody, null, 32, null),
                        null,
                        16,
                        null
                );
            case "V70000":
                return new HttpCodeParseResult(
                        code,
                        msg,
                        data,
                        new HttpCodeError.HighFrequencyIpError(code, msg, data, requestUrl, responseBody, null, 32, null),
                        null,
                        16,
                        null
                );
            case "669": {
                Object dataObject;
                try {
                    // data is fetched again and handed to extractObjectString, which returns null
                    // when it is not an object or has no obj; that null becomes a null region, not
                    // a failure. The cast also sits inside the try, so an error from it is handled
                    // the same way.
                    dataObject = Result.constructor_impl(extractObjectString((PrimitiveType) parseResult.get("data")));
                } catch (Throwable throwable) {
                    Result.Companion companion = Result.Companion;
                    dataObject = Result.constructor_impl(ResultKt.createFailure(throwable));
                }

                Throwable dataError = Result.exceptionOrNull_impl(dataObject);
                if (dataError == null) {
                    String region = (String) dataObject;

                    return new HttpCodeParseResult(
                            code,
                            msg,
                            data,
                            new HttpCodeError.RegionError(code, msg, data, requestUrl, responseBody, null, region, 32, null),
                            null,
                            16,
                            null
                    );
                }

                // The reporter is optional; without one the error is still rethrown.
                if (reporter != null) {
                    reporter.report(new HttpCodeException(requestUrl, responseBody, dataError));
                }

                // sneakyThrow rethrows the original throwable unchanged, checked or not. The throw
                // statement only ends the case, because the call never returns.
                throw sneakyThrow(dataError);
            }
            default:
                return new HttpCodeParseResult(
                        code,
                        msg,
                        data,
                        new HttpCodeError.DefaultError(code, msg, data, requestUrl, responseBody, null, 32, null),
                        null,
                        16,
                        null
                );
        }
    }

    // Rethrows the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
