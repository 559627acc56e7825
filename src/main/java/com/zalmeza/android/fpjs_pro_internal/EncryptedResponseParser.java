/*
 * Turns an encrypted response into a decoded payload: parse hands the bytes to the
 * PayloadDecryptor, and on success parseJson reads the plaintext as UTF-8 JSON. One string field
 * becomes a ParsedValue, and an optional nested object can override individual fields of the
 * caller's DeviceSignals. Every failure, from decryption or from parsing, comes back as a
 * ResultFailure carrying the thrown error instead of propagating.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;

import org.json.JSONObject;

public final class EncryptedResponseParser implements ResponseDecoder {
    /**
     * Supplied by the caller and used for every parse call; the parser holds no other state.
     */
    public final PayloadDecryptor decoder;

    public EncryptedResponseParser(PayloadDecryptor decoder) {
        this.decoder = decoder;
    }

    @Override
    public final Result2 parse(byte[] bytes, DeviceSignals deviceSignals) {
        Object result;
        try {
            // Catching Throwable means even Errors from the decryptor are turned into a
            // ResultFailure.
            byte[] decrypted = decoder.decrypt(bytes);
            result = new ResultSuccess<>(decrypted);
        } catch (Throwable error) {
            result = new ResultFailure<>(error);
        }
        // result is only ever assigned one of the two wrapper types above, so one of these
        // branches returns and the final throw is not reached.
        if (result instanceof ResultSuccess) {
            return parseJson((byte[]) ((ResultSuccess) result).value, deviceSignals);
        }
        if (result instanceof ResultFailure) {
            return (ResultFailure) result;
        }
        throw new NoWhenBranchMatchedException();
    }

    public final Result2 parseJson(byte[] bytes, DeviceSignals deviceSignals) {
        try {
            // Malformed or non-object JSON throws here and is returned as a ResultFailure by the
            // catch below.
            JSONObject json = new JSONObject(new String(bytes, Charsets.UTF_8));
            // The raw string field is read before the optional overrides, so a failure here or in
            // fromString skips all of them.
            String rawValue = JsonValues.readString(json, SingletonHolders.r5.g.decodeKey());
            ParsedValue.ParsedValueFactory parsedValueFactory = ParsedValue.Companion;
            ParsedValue parsedValue = ParsedValue.ParsedValueFactory.fromString(rawValue);
            // Values present in this object replace the given defaults
            JSONObject overrides = json.optJSONObject(SingletonHolders.i5.g.decodeKey());
            // When the nested object is absent every field value below is null, so the resulting
            // DeviceSignals copies the given one field by field.
            Boolean firstEnabled = overrides != null ? JsonValues.readBoolean(overrides, SingletonHolders.ie.g.decodeKey()) : null;
            Number firstInterval = overrides != null ? JsonValues.readLong(overrides, SingletonHolders.cd.g.decodeKey()) : null;
            Number firstLimit = overrides != null ? JsonValues.readInt(overrides, SingletonHolders.ae.g.decodeKey()) : null;
            Number firstCount = overrides != null ? JsonValues.readInt(overrides, SingletonHolders.wd.g.decodeKey()) : null;
            Boolean secondEnabled = overrides != null ? JsonValues.readBoolean(overrides, SingletonHolders.i2.g.decodeKey()) : null;
            Number secondInterval = overrides != null ? JsonValues.readLong(overrides, SingletonHolders.h2.g.decodeKey()) : null;
            Number secondLimit = overrides != null ? JsonValues.readInt(overrides, SingletonHolders.m2.g.decodeKey()) : null;
            Number secondCount = overrides != null ? JsonValues.readInt(overrides, SingletonHolders.k2.g.decodeKey()) : null;
            Boolean thirdEnabled = overrides != null ? JsonValues.readBoolean(overrides, SingletonHolders.g4.g.decodeKey()) : null;
            Boolean thirdRequired = overrides != null ? JsonValues.readBoolean(overrides, SingletonHolders.b4.g.decodeKey()) : null;
            Number thirdInterval = overrides != null ? JsonValues.readLong(overrides, SingletonHolders.f4.g.decodeKey()) : null;
            Number thirdLimit = overrides != null ? JsonValues.readInt(overrides, SingletonHolders.d4.g.decodeKey()) : null;
            Boolean extraEnabled = overrides != null ? JsonValues.readBoolean(overrides, SingletonHolders.x4.g.decodeKey()) : null;
            Boolean extraRequired = overrides != null ? JsonValues.readBoolean(overrides, SingletonHolders.t4.g.decodeKey()) : null;
            // Each field takes its override only when the reader returned non-null; for example,
            // with an override object holding only the first limit, firstLimit comes from the JSON
            // and the other thirteen fields come from deviceSignals.
            ResultSuccess success = new ResultSuccess<>(new ResponseDecoder.Payload(new DeviceSignals(firstEnabled != null ? firstEnabled.booleanValue() : deviceSignals.firstEnabled, firstInterval != null ? firstInterval.longValue() : deviceSignals.firstInterval, firstLimit != null ? firstLimit.intValue() : deviceSignals.firstLimit, firstCount != null ? firstCount.intValue() : deviceSignals.firstCount, secondEnabled != null ? secondEnabled.booleanValue() : deviceSignals.secondEnabled, secondInterval != null ? secondInterval.longValue() : deviceSignals.secondInterval, secondLimit != null ? secondLimit.intValue() : deviceSignals.secondLimit, secondCount != null ? secondCount.intValue() : deviceSignals.secondCount, thirdEnabled != null ? thirdEnabled.booleanValue() : deviceSignals.thirdEnabled, thirdRequired != null ? thirdRequired.booleanValue() : deviceSignals.thirdRequired, thirdInterval != null ? thirdInterval.longValue() : deviceSignals.thirdInterval, thirdLimit != null ? thirdLimit.intValue() : deviceSignals.thirdLimit, extraEnabled != null ? extraEnabled.booleanValue() : deviceSignals.extraEnabled, extraRequired != null ? extraRequired.booleanValue() : deviceSignals.extraRequired), parsedValue));
            return success;
        } catch (Throwable error) {
            ResultFailure failure = new ResultFailure<>(error);
            return failure;
        }
    }
}
