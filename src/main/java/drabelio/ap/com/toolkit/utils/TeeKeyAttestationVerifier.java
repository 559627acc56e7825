/*
 * Checks an Android key attestation certificate chain supplied as Base64 DER strings and reports a
 * pass or fail result with the device's security details. verify decodes every string into an
 * X509Certificate and records per-certificate names and dates through buildChainInfo. It then
 * checks each certificate's signature against the next one's key. Next it reads the attestation
 * extension of the first certificate into an AttestationData, walking the outer sequence by
 * position and element type and descending into nested root-of-trust or authorization-list
 * sequences. evaluateSecurityStatus turns that data into a VerificationResult; with no usable
 * extension, verifyBasic checks only the first certificate's validity dates. Exceptions inside
 * verify become failure results instead of propagating.
 */
package drabelio.ap.com.toolkit.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;

/**
 * 校验证书链内容以及 Android Key Attestation Extension 的纯Java工具
 */
public class TeeKeyAttestationVerifier {

    private static final String TAG = "TeeKeyAttestationVerifier";

    /**
     * Android Key Attestation 证书扩展的OID（Object Identifier）
     *  该OID用于标识包含 密钥认证数据 的 X.509 证书扩展，由 Google 定义的标准 OID
     */
    private static final String ATTESTATION_OID = "1.3.6.1.4.1.11129.2.1.17";

    /**
     * The tag numbers from here down are compared with the context-specific tag number of each
     * entry in parseAuthorizationList. Several are matched there only to be skipped without
     * storing anything.
     */
    private static final int TAG_PURPOSE = 1;

    private static final int TAG_ALGORITHM = 2;
    /** 密钥尺寸 */
    private static final int TAG_KEY_SIZE = 3;
    /** 摘要算法 */
    private static final int TAG_DIGEST = 5;
    /** 填充方式 */
    private static final int TAG_PADDING = 6;
    /** 椭圆曲线 */
    private static final int TAG_ECCURVE = 10;
    /** 椭圆曲线公钥 */
    private static final int TAG_EC_PUBLIC_KEY = 11;
    /** RSA 公钥*/
    private static final int TAG_RSA_PUBLIC_KEY = 12;

    // ===================================================================
    // 密钥生命周期相关标签
    // ===================================================================

    /** 密钥激活时间 */
    private static final int TAG_ACTIVE_DATE_TIME = 401;
    /** 原始密钥激活截止日期 */
    private static final int TAG_ORIGINATION_EXPIRE_DATE_TIME = 402;
    /** 密钥使用截止日期 */
    private static final int TAG_USAGE_EXPIRE_DATE_TIME = 403;


    /** 无需认证 */
    private static final int TAG_NO_AUTH_REQUIRED = 503;
    /** 用户认证类型 */
    private static final int TAG_USER_AUTH_TYPE = 504;
    /** 认证超时时间 */
    private static final int TAG_AUTH_TIMEOUT = 505;
    /** 允许佩戴时使用 */
    private static final int TAG_ALLOW_WHILE_ON_BODY = 506;
    /** 需要可信用户在场 */
    private static final int TAG_TRUSTED_USER_PRESENCE_REQUIRED = 507;
    /** 需要可信确认 */
    private static final int TAG_TRUSTED_CONFIRMATION_REQUIRED = 508;
    /** 设备解锁时需要 */
    private static final int TAG_UNLOCKED_DEVICE_REQUIRED = 509;


    /** 所有应用 */
    private static final int TAG_ALL_APPLICATIONS = 600;
    /** 应用 ID */
    private static final int TAG_APPLICATION_ID = 601;

    /** 创建日期时间 */
    private static final int TAG_CREATION_DATE_TIME = 701;
    /** 密钥来源 */
    private static final int TAG_ORIGIN = 702;
    /** 回滚保护 */
    private static final int TAG_ROLLBACK_RESISTANCE = 703;
    /** 信任根 */
    private static final int TAG_ROOT_OF_TRUST = 704;
    /** 操作系统版本 */
    private static final int TAG_OS_VERSION = 705;
    /** 操作系统补丁级别 */
    private static final int TAG_OS_PATCH_LEVEL = 706;
    /** 证明应用 ID */
    private static final int TAG_ATTESTATION_APPLICATION_ID = 709;
    /** 证明挑战数据 */
    private static final int TAG_ATTESTATION_CHALLENGE = 708;
    /** 安全级别 */
    private static final int TAG_SECURITY_LEVEL = 718;
    /** 证明安全级别 */
    private static final int TAG_ATTESTATION_SECURITY_LEVEL = 719;
    /** 厂商补丁级别 */
    private static final int TAG_VENDOR_PATCH_LEVEL = 710;
    /** 启动补丁级别 */
    private static final int TAG_BOOT_PATCH_LEVEL = 711;


    /**
     * Immutable outcome of a verify call. When it comes from evaluateSecurityStatus, errorMessage
     * carries the notes explaining a negative result and is null exactly when verified is true.
     */
    public static class VerificationResult {
        public final boolean verified;
        public final SecurityLevel securityLevel;
        public final BootState bootState;
        public final boolean deviceLocked;
        public final String patchLevel;
        public final String errorMessage;
        public final ChainInfo chainInfo;

        public VerificationResult(boolean verified, SecurityLevel securityLevel,
                                   BootState bootState, boolean deviceLocked,
                                   String patchLevel, String errorMessage,
                                   ChainInfo chainInfo) {
            this.verified = verified;
            this.securityLevel = securityLevel;
            this.bootState = bootState;
            this.deviceLocked = deviceLocked;
            this.patchLevel = patchLevel;
            this.errorMessage = errorMessage;
            this.chainInfo = chainInfo;
        }

        /**
         * A failure carries UNKNOWN levels, deviceLocked false, no patch level and a null
         * chainInfo, so callers must check chainInfo for null before reading it.
         */
        public static VerificationResult failure(String errorMessage) {
            return new VerificationResult(false, SecurityLevel.UNKNOWN, BootState.UNKNOWN,
                    false, null, errorMessage, null);
        }

        /**
         * Success always has a null errorMessage; verifyBasic uses this with UNKNOWN levels and a
         * null patch level.
         */
        public static VerificationResult success(SecurityLevel securityLevel, BootState bootState,
                                                   boolean deviceLocked, String patchLevel,
                                                   ChainInfo chainInfo) {
            return new VerificationResult(true, securityLevel, bootState, deviceLocked,
                    patchLevel, null, chainInfo);
        }

        @Override
        public String toString() {
            // A failed result prints only its message, which may be the notes from
            // evaluateSecurityStatus; a passed result may print "null" for a missing patch level.
            if (!verified) {
                return "Verification FAILED: " + errorMessage;
            }
            return String.format(
                    "Verification PASSED: SecurityLevel=%s, BootState=%s, DeviceLocked=%s, PatchLevel=%s",
                    securityLevel, bootState, deviceLocked, patchLevel);
        }
    }

    /**
     * Per-certificate details held in parallel arrays indexed by chain position, where 0 is the
     * first string passed to verify. The constructor keeps the given array references, so a copy
     * built by evaluateSecurityStatus shares them with the original.
     */
    public static class ChainInfo {
        public final int chainLength;
        public final String[] subjectDNs;
        public final String[] issuerDNs;
        public final BigInteger[] serialNumbers;
        public final Date[] notBeforeDates;
        public final Date[] notAfterDates;
        public final boolean[] isSelfSigned;
        /**
         * Null when built by buildChainInfo; evaluateSecurityStatus fills it with a one-line
         * summary of the attestation findings.
         */
        public final String attestationInfo;

        public ChainInfo(int chainLength, String[] subjectDNs, String[] issuerDNs,
                         BigInteger[] serialNumbers, Date[] notBeforeDates, Date[] notAfterDates,
                         boolean[] isSelfSigned, String attestationInfo) {
            this.chainLength = chainLength;
            this.subjectDNs = subjectDNs;
            this.issuerDNs = issuerDNs;
            this.serialNumbers = serialNumbers;
            this.notBeforeDates = notBeforeDates;
            this.notAfterDates = notAfterDates;
            this.isSelfSigned = isSelfSigned;
            this.attestationInfo = attestationInfo;
        }

        public String toSummary() {
            StringBuilder sb = new StringBuilder();
            sb.append("Certificate Chain (").append(chainLength).append(" certificates):\n");
            // Relies on every array holding at least chainLength entries; serial numbers and
            // validity dates are not printed.
            for (int i = 0; i < chainLength; i++) {
                sb.append(String.format("  [%d] %s\n", i, subjectDNs[i]));
                sb.append(String.format("      Issuer: %s\n", issuerDNs[i]));
                sb.append(String.format("      Self-signed: %s\n", isSelfSigned[i]));
            }
            if (attestationInfo != null) {
                sb.append("  Attestation Extension: ").append(attestationInfo).append("\n");
            }
            return sb.toString();
        }
    }

    /**
     * Mutable holder filled while the extension is parsed. A value of -1 or null means no matching
     * element was found, and a later element of the same kind overwrites an earlier one.
     */
    public static class AttestationData {
        int version = -1;
        int securityLevel = -1; // 安全级别：0=Software, 1=TEE, 2=StrongBox
        int attestationSecurityLevel = -1; // 证明安全级别
        byte[] challenge;
        String applicationId;
        String verifiedBootKey;
        String verifiedBootHash;
        /**
         * Set from any root-of-trust boolean, whether the root of trust appears at the outer level
         * or inside an authorization list.
         */
        boolean rootOfTrustDeviceLocked = false; // 设备是否锁定
        int rootOfTrustBootState = -1; //  0=Verified, 1=SelfSigned, 2=Unverified, 3=Failed
        /**
         * Set from an enumerated value at outer position 10, or copied from a root of trust found
         * in the authorization list at outer position 7. evaluateSecurityStatus falls back to
         * rootOfTrustBootState while this is still -1.
         */
        int verifiedBootState = -1;  // 0=Verified, 1=SelfSigned, 2=Unverified, 3=Failed
        /**
         * Set from a boolean at outer position 9, or copied from a root of trust inside the
         * authorization list at outer position 7.
         */
        boolean deviceLocked = false; // 设备是否锁定
        int osVersion = -1; // 操作系统版本
        int osVersionMinor = -1;
        int osVersionPatch = -1;
        String osVersionStr; // 操作系统版本
        String osPatchLevel; // 操作系统补丁级别
        String vendorPatchLevel; // 厂商补丁级别
        String bootPatchLevel; // 启动补丁级别
        /**
         * Raw integer from tag 701, kept as a long with no unit conversion.
         */
        long creationDateTime = -1;
        boolean individualAttestation = false; // 个体证明模式

        /**
         * Private, so instances are created only by parseAttestationExtension.
         */
        private AttestationData() {
        }

        @Override
        public String toString() {
            // The security level goes through fromValue, so -1 or an unmatched number prints as
            // "Unknown".
            return String.format(
                    "AttestationData{version=%d, securityLevel=%d (%s), attestationSecurityLevel=%d, bootState=%d, deviceLocked=%s, osVersion=%s, patchLevel=%s, vendorPatchLevel=%s, bootPatchLevel=%s}",
                    version, securityLevel, SecurityLevel.fromValue(securityLevel).getDescription(),
                    attestationSecurityLevel, verifiedBootState, deviceLocked, osVersionStr, osPatchLevel, vendorPatchLevel,
                    bootPatchLevel);
        }
    }

    /**
     * Numeric values match the enumerated security level read from the extension; UNKNOWN uses -1,
     * which is also the default of AttestationData.securityLevel.
     */
    public enum SecurityLevel {
        UNKNOWN(-1, "Unknown"),
        SOFTWARE(0, "Software"),
        TRUSTED_ENVIRONMENT(1, "TEE"),
        STRONGBOX(2, "StrongBox");

        private final int value;
        private final String description;

        SecurityLevel(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Linear scan over the constants; any number without a match, such as 3, yields UNKNOWN
         * rather than an exception.
         */
        public static SecurityLevel fromValue(int value) {
            for (SecurityLevel level : values()) {
                if (level.value == value) {
                    return level;
                }
            }
            return UNKNOWN;
        }

        public String getDescription() {
            return description;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * evaluateSecurityStatus maps the integer boot state with its own switch; the string values
     * here are what it writes into notes and attestationInfo.
     */
    public enum BootState {
        UNKNOWN("unknown"),
        VERIFIED("verified"),
        SELF_SIGNED("self_signed"),
        UNVERIFIED("unverified"),
        FAILED("failed");

        private final String value;

        BootState(String value) {
            this.value = value;
        }

        /**
         * Matching ignores case, so "VERIFIED" and "verified" both give VERIFIED; null or an
         * unmatched string gives UNKNOWN.
         */
        public static BootState fromValue(String value) {
            if (value == null)
                return UNKNOWN;
            for (BootState state : values()) {
                if (state.value.equalsIgnoreCase(value)) {
                    return state;
                }
            }
            return UNKNOWN;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * 验证证书链
     */
    public static VerificationResult verify(String[] certChainBase64,
                                            byte[] expectedChallenge) {
        // A null or empty array skips straight to the "Certificate chain is empty" failure at the
        // end.
        if (certChainBase64 != null && certChainBase64.length != 0) {
            try {
                List<X509Certificate> certs = new ArrayList<>();
                for (int i = 0; i < certChainBase64.length; i++) {
                    // Invalid Base64 or bytes that do not parse as a certificate throw here, and
                    // the catch below turns that into a failure result.
                    byte[] certDer = Base64.decode(certChainBase64[i], Base64.NO_WRAP);
                    CertificateFactory factory = CertificateFactory.getInstance("X.509");
                    X509Certificate cert = (X509Certificate) factory
                            .generateCertificate(new ByteArrayInputStream(certDer));
                    certs.add(cert);
                    String subject = cert.getSubjectX500Principal().getName();
                }

                // Details are collected before the signature check, but they are discarded if the
                // chain fails.
                ChainInfo chainInfo = buildChainInfo(certs);
                // The chain must verify before the extension is read; a single certificate always
                // fails here because verifyCertificateChain requires at least two.
                boolean chainValid = verifyCertificateChain(certs);
                if (!chainValid) {
                    return VerificationResult.failure("Certificate chain signature verification failed");
                }

                // Index 0 is treated as the leaf, so callers must order the array from leaf to
                // root.
                X509Certificate leafCert = certs.get(0);
                AttestationData attestationData = parseAttestationExtension(leafCert);
                // Null covers three cases: a missing extension, an unexpected structure, or any
                // exception while parsing. All three take the date-only path.
                if (attestationData == null) {
                    return verifyBasic(leafCert, expectedChallenge, chainInfo);
                }
                // 挑战数据比对结果不影响验证结果
                verifyChallenge(expectedChallenge, attestationData.challenge);
                VerificationResult result = evaluateSecurityStatus(attestationData, chainInfo);
                return result;
            } catch (Exception e) {
                // Catches everything from decoding, parsing and the certificate API, so verify
                // itself never throws.
                return VerificationResult.failure("Verification error: " + e.getMessage());
            }
        }
        return VerificationResult.failure("Certificate chain is empty");
    }

    /**
     * 构建证书链信息
     */
    private static ChainInfo buildChainInfo(List<X509Certificate> certs) {
        // Fills one slot per certificate in list order, leaving attestationInfo null for
        // evaluateSecurityStatus to supply later.
        int length = certs.size();
        String[] subjectDNs = new String[length];
        String[] issuerDNs = new String[length];
        BigInteger[] serialNumbers = new BigInteger[length];
        Date[] notBeforeDates = new Date[length];
        Date[] notAfterDates = new Date[length];
        boolean[] isSelfSigned = new boolean[length];

        for (int i = 0; i < length; i++) {
            X509Certificate cert = certs.get(i);
            subjectDNs[i] = cert.getSubjectX500Principal().getName();
            issuerDNs[i] = cert.getIssuerX500Principal().getName();
            serialNumbers[i] = cert.getSerialNumber();
            notBeforeDates[i] = cert.getNotBefore();
            notAfterDates[i] = cert.getNotAfter();
            // Self-signed is judged only by equal subject and issuer names; no signature is
            // checked here.
            isSelfSigned[i] = cert.getSubjectX500Principal().equals(cert.getIssuerX500Principal());
        }

        return new ChainInfo(length, subjectDNs, issuerDNs, serialNumbers,
                notBeforeDates, notAfterDates, isSelfSigned, null);
    }

    /**
     *  完整性校验整个的证书链
     */
    private static boolean verifyCertificateChain(List<X509Certificate> certs) {
        // Fewer than two certificates count as an invalid chain.
        if (certs.size() < 2) {
            certs.size();
            return false;
        }
        try {
            // Each certificate is checked against the public key of the one after it. For three
            // certificates, 0 is verified with 1's key and 1 with 2's key.
            for (int i = 0; i < certs.size() - 1; i++) {
                X509Certificate childCert = certs.get(i);
                X509Certificate parentCert = certs.get(i + 1);
                try {
                    // X509Certificate.verify throws on a signature mismatch or unsupported
                    // algorithm, and any such exception stops the walk with false.
                    childCert.verify(parentCert.getPublicKey());
                } catch (Exception e) {
                    e.getMessage();
                    return false;
                }
            }
            X509Certificate rootCert = certs.get(certs.size() - 1);
            // 根证书自签名校验失败不影响结果
            try {
                rootCert.verify(rootCert.getPublicKey());
            } catch (Exception e) {
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 解析扩展属性
     */
    private static AttestationData parseAttestationExtension(X509Certificate cert) {
        try {
            // getExtensionValue returns the extension content still wrapped in a DER OCTET STRING,
            // which is why decoding happens twice below.
            byte[] extensionValue = cert.getExtensionValue(ATTESTATION_OID);
            if (extensionValue == null) {
                return null;
            }
            ASN1Primitive extValue = decodeASN1(extensionValue);
            if (!(extValue instanceof ASN1OctetString)) {
                return null;
            }
            ASN1OctetString octetString = (ASN1OctetString) extValue;
            // The unwrapped octets must decode to a sequence; otherwise there is no attestation
            // data.
            ASN1Primitive innerValue = decodeASN1(octetString.getOctets());
            if (!(innerValue instanceof ASN1Sequence)) {
                return null;
            }
            ASN1Sequence seq = (ASN1Sequence) innerValue;
            AttestationData data = new AttestationData();
            // Each element is classified by its ASN.1 type first and then by its position i.
            // Elements that match no branch are ignored.
            for (int i = 0; i < seq.size(); i++) {
                ASN1Encodable element = seq.getObjectAt(i);
                if (element instanceof ASN1Integer) {
                    ASN1Integer intElement = (ASN1Integer) element;
                    BigInteger value = intElement.getValue();
                    // Only an integer at position 0 with a value of at most 1 becomes the version.
                    // For example, 200 at position 0 matches none of these branches and is
                    // dropped.
                    if (i == 0 && value.intValue() <= 1) {
                        data.version = value.intValue();
                    } else if (i == 7 || hasTag(seq, i, TAG_OS_VERSION)) {
                        int verNum = value.intValue();
                        data.osVersion = verNum / 10000;
                        data.osVersionMinor = (verNum / 100) % 100;
                        data.osVersionPatch = verNum % 100;
                        data.osVersionStr = data.osVersion + "." + data.osVersionMinor + "." + data.osVersionPatch;
                    } else if (i == 8 || hasTag(seq, i, TAG_OS_PATCH_LEVEL)) {
                        int patchLevel = value.intValue();
                        // The last two digits become the zero-padded second field. For example,
                        // 12345 becomes "123-45" and 907 becomes "9-07".
                        data.osPatchLevel = String.format("%d-%02d", patchLevel / 100, patchLevel % 100);
                    } else if (hasTag(seq, i, TAG_VENDOR_PATCH_LEVEL)) {
                        data.vendorPatchLevel = String.format("%d-%02d", value.intValue() / 100, value.intValue() % 100);
                    } else if (hasTag(seq, i, TAG_BOOT_PATCH_LEVEL)) {
                        data.bootPatchLevel = String.format("%d-%02d", value.intValue() / 100, value.intValue() % 100);
                    }
                } else if (element instanceof ASN1Enumerated) {
                    ASN1Enumerated enumElement = (ASN1Enumerated) element;
                    int value = enumElement.getValue().intValue();
                    // An enumerated value at position 1 sets securityLevel; tag 718 in an
                    // authorization list parsed later can overwrite it.
                    if (i == 1) {
                        data.securityLevel = value;
                        SecurityLevel.fromValue(value).getDescription();
                    } else if (i == 10 || hasTag(seq, i, -1)) {
                        data.verifiedBootState = value;
                    } else if (hasTag(seq, i, -2)) {
                        data.attestationSecurityLevel = value;
                    }
                } else if (element instanceof ASN1Sequence) {
                    ASN1Sequence sequence = (ASN1Sequence) element;
                    // A nested sequence that looks like a root of trust is parsed as one; any
                    // other sequence is treated as an authorization list and told its outer
                    // position.
                    if (isRootOfTrust(sequence)) {
                        // Passing false means a root of trust at the outer level fills only the
                        // rootOfTrust fields; evaluateSecurityStatus still uses them as fallbacks.
                        parseRootOfTrust(sequence, data, false);
                    } else {
                        parseAuthorizationList(sequence, data, i);
                    }
                } else if (element instanceof ASN1Boolean) {
                    ASN1Boolean boolElement = (ASN1Boolean) element;
                    // A boolean at position 9 sets deviceLocked; evaluateSecurityStatus also
                    // treats a true rootOfTrustDeviceLocked as locked.
                    if (i == 9) {
                        data.deviceLocked = boolElement.isTrue();
                    } else if (hasTag(seq, i, -3)) {
                        data.individualAttestation = boolElement.isTrue();
                    }
                } else if (element instanceof DEROctetString) {
                    DEROctetString octetElement = (DEROctetString) element;
                    byte[] octets = octetElement.getOctets();
                    // An octet string at position 6 is taken as the challenge; tag 708 in a later
                    // authorization list can replace it.
                    if (i == 6) {
                        data.challenge = octets;
                        String challengeHex = bytesToHex(octets);
                    } else if (hasTag(seq, i, TAG_APPLICATION_ID)) {
                        data.applicationId = bytesToHex(octets);
                    }
                }
            }
            data.toString();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 标签检查未实现，始终返回 false
     */
    private static boolean hasTag(ASN1Sequence seq, int index, int tag) {
        if (index >= 0 && index < seq.size()) {
            return false;
        }
        return false;
    }

    /**
     * A sequence of 2 to 4 elements whose first element is an OCTET STRING is treated as a root of
     * trust. An authorization list whose first entry is a tagged object fails this check.
     */
    private static boolean isRootOfTrust(ASN1Sequence seq) {
        // RootOfTrust 有 2 到 4 个元素
        if (seq.size() < 2 || seq.size() > 4) {
            return false;
        }
        // 第一个元素应该是 OCTET STRING（verifiedBootKey）
        return seq.getObjectAt(0) instanceof ASN1OctetString;
    }

    /**
     * Only tagged entries are read; the tag number picks the field to fill. isSoftwareEnforced is
     * true only for a sequence at outer position 7, and it decides whether a nested root of trust
     * also sets deviceLocked and verifiedBootState.
     */
    private static void parseAuthorizationList(ASN1Sequence seq, AttestationData data, int sequenceIndex) {
        try {
            boolean isSoftwareEnforced = (sequenceIndex == 7);

            for (int i = 0; i < seq.size(); i++) {
                ASN1Encodable element = seq.getObjectAt(i);
                if (element instanceof ASN1TaggedObject) {
                    ASN1TaggedObject tagged = (ASN1TaggedObject) element;
                    int tagNumber = tagged.getTagNo();
                    // The inner object is type-checked in each case below, so an entry of an
                    // unexpected type leaves its field unchanged.
                    ASN1Object obj = tagged.getBaseObject();
                    switch (tagNumber) {
                        case TAG_PURPOSE:
                        case TAG_ALGORITHM:
                        case TAG_KEY_SIZE:
                        case TAG_DIGEST:
                        case TAG_PADDING:
                        case TAG_ECCURVE:
                        case TAG_NO_AUTH_REQUIRED:
                        case TAG_USER_AUTH_TYPE:
                        case TAG_AUTH_TIMEOUT:
                        case TAG_ALLOW_WHILE_ON_BODY:
                        case TAG_TRUSTED_USER_PRESENCE_REQUIRED:
                        case TAG_TRUSTED_CONFIRMATION_REQUIRED:
                        case TAG_UNLOCKED_DEVICE_REQUIRED:
                        case TAG_ALL_APPLICATIONS:
                            break;
                        case TAG_APPLICATION_ID:
                            if (obj instanceof ASN1OctetString) {
                                ASN1OctetString octet = (ASN1OctetString) obj;
                                data.applicationId = bytesToHex(octet.getOctets());
                            }
                            break;
                        case TAG_CREATION_DATE_TIME:
                            if (obj instanceof ASN1Integer) {
                                // Values wider than a long are truncated by longValue.
                                data.creationDateTime = ((ASN1Integer) obj).getValue().longValue();
                            }
                            break;
                        case TAG_ORIGIN:
                        case TAG_ROLLBACK_RESISTANCE:
                            break;
                        case TAG_ROOT_OF_TRUST:
                            if (obj instanceof ASN1Sequence) {
                                ASN1Sequence rotSeq = (ASN1Sequence) obj;
                                // Passes this list's software-enforced flag, so only a root of
                                // trust inside the list at outer position 7 overwrites
                                // deviceLocked and verifiedBootState.
                                parseRootOfTrust(rotSeq, data, isSoftwareEnforced);
                            }
                            break;
                        case TAG_OS_VERSION:
                            if (obj instanceof ASN1Integer) {
                                // Same packing as at the outer level; for example, 110203 yields
                                // "11.2.3".
                                int verNum = ((ASN1Integer) obj).getValue().intValue();
                                data.osVersion = verNum / 10000;
                                data.osVersionMinor = (verNum / 100) % 100;
                                data.osVersionPatch = verNum % 100;
                                data.osVersionStr = data.osVersion + "." + data.osVersionMinor + "." + data.osVersionPatch;
                            }
                            break;
                        case TAG_OS_PATCH_LEVEL:
                            if (obj instanceof ASN1Integer) {
                                int patchLevel = ((ASN1Integer) obj).getValue().intValue();
                                data.osPatchLevel = String.format("%d-%02d", patchLevel / 100, patchLevel % 100);
                            }
                            break;
                        case TAG_VENDOR_PATCH_LEVEL:
                            if (obj instanceof ASN1Integer) {
                                int vPatchLevel = ((ASN1Integer) obj).getValue().intValue();
                                data.vendorPatchLevel = String.format("%d-%02d", vPatchLevel / 100, vPatchLevel % 100);
                            }
                            break;
                        case TAG_BOOT_PATCH_LEVEL:
                            if (obj instanceof ASN1Integer) {
                                int bootPatch = ((ASN1Integer) obj).getValue().intValue();
                                data.bootPatchLevel = String.format("%d-%02d", bootPatch / 100, bootPatch % 100);
                            }
                            break;
                        case TAG_ATTESTATION_CHALLENGE:
                            if (obj instanceof ASN1OctetString) {
                                ASN1OctetString octet = (ASN1OctetString) obj;
                                // Overwrites any challenge taken from outer position 6 whenever
                                // this list is parsed after that element.
                                data.challenge = octet.getOctets();
                            }
                            break;
                        case TAG_ATTESTATION_APPLICATION_ID:
                            break;
                        case TAG_SECURITY_LEVEL:
                            if (obj instanceof ASN1Enumerated) {
                                ASN1Enumerated enumObj = (ASN1Enumerated) obj;
                                // Tags 718 and 719 overwrite levels set earlier, so the last list
                                // in the outer sequence that carries them wins.
                                data.securityLevel = enumObj.getValue().intValue();
                            }
                            break;
                        case TAG_ATTESTATION_SECURITY_LEVEL:
                            if (obj instanceof ASN1Enumerated) {
                                ASN1Enumerated enumObj = (ASN1Enumerated) obj;
                                data.attestationSecurityLevel = enumObj.getValue().intValue();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 解析信任根
     */
    private static void parseRootOfTrust(ASN1Sequence seq, AttestationData data, boolean isSoftwareEnforced) {
        try {
            seq.size();
            for (int i = 0; i < seq.size(); i++) {
                ASN1Encodable element = seq.getObjectAt(i);
                element.getClass().getSimpleName();
                // The first octet string seen across all calls becomes verifiedBootKey, and every
                // later one becomes verifiedBootHash. With two roots of trust holding one octet
                // string each, the second one's bytes land in verifiedBootHash.
                if (element instanceof ASN1OctetString) {
                    ASN1OctetString octet = (ASN1OctetString) element;
                    byte[] octets = octet.getOctets();
                    String hex = bytesToHex(octets);
                    if (data.verifiedBootKey == null) {
                        data.verifiedBootKey = bytesToHex(octets);
                    } else {
                        data.verifiedBootHash = bytesToHex(octets);
                    }
                } else if (element instanceof ASN1Boolean) {
                    ASN1Boolean boolObj = (ASN1Boolean) element;
                    // rootOfTrustDeviceLocked is always updated; deviceLocked follows it only for
                    // the software-enforced list.
                    data.rootOfTrustDeviceLocked = boolObj.isTrue();
                    if (isSoftwareEnforced) {
                        data.deviceLocked = data.rootOfTrustDeviceLocked;
                    }
                } else if (element instanceof ASN1Enumerated) {
                    ASN1Enumerated enumObj = (ASN1Enumerated) element;
                    // The boot state is copied into verifiedBootState only for the
                    // software-enforced list, which lets that copy take precedence in
                    // evaluateSecurityStatus.
                    data.rootOfTrustBootState = enumObj.getValue().intValue();
                    if (isSoftwareEnforced) {
                        data.verifiedBootState = data.rootOfTrustBootState;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 解码 ASN.1(Abstract Syntax Notation One) 数据
     */
    private static ASN1Primitive decodeASN1(byte[] data) throws IOException {
        // Reads only the first ASN.1 object, so trailing bytes are ignored. Empty input yields
        // null, which the instanceof checks in the caller then reject.
        try (ASN1InputStream ais = new ASN1InputStream(data)) {
            return ais.readObject();
        }
    }

    /**
     * 验证挑战数据
     */
    private static boolean verifyChallenge(byte[] expected, byte[] actual) {
        // Both null compares as equal and exactly one null as unequal. Otherwise
        // MessageDigest.isEqual compares length and every byte.
        if (expected == null || actual == null) {
            return expected == actual;
        }
        return MessageDigest.isEqual(expected, actual);
    }


    /**
     * 评估安全状态
     *
     * @param data     Attestation 扩展数据
     * @param baseInfo 基础证书链信息
     * @return 验证结果
     */
    private static VerificationResult evaluateSecurityStatus(AttestationData data, ChainInfo baseInfo) {
        SecurityLevel securityLevel = SecurityLevel.fromValue(data.securityLevel);
        // Prefers verifiedBootState and falls back to the root-of-trust value. For example, -1 and
        // 0 give 0, which maps to VERIFIED.
        int effectiveBootState = data.verifiedBootState >= 0 ? data.verifiedBootState : data.rootOfTrustBootState;
        BootState bootState = BootState.UNKNOWN;
        // Values outside 0 to 3, including -1 when neither source was found, leave the state
        // UNKNOWN.
        switch (effectiveBootState) {
            case 0:
                bootState = BootState.VERIFIED;
                break;
            case 1:
                bootState = BootState.SELF_SIGNED;
                break;
            case 2:
                bootState = BootState.UNVERIFIED;
                break;
            case 3:
                bootState = BootState.FAILED;
                break;
        }
        // The device counts as locked if either source reported true.
        boolean deviceLocked = data.deviceLocked || data.rootOfTrustDeviceLocked;
        String attestationInfo = String.format("SecurityLevel=%s, BootState=%s, DeviceLocked=%s, PatchLevel=%s",
                securityLevel.getDescription(), bootState.getValue(), deviceLocked, data.osPatchLevel);
        // Rebuilds ChainInfo around the same arrays only to attach attestationInfo, because its
        // fields are final.
        ChainInfo chainInfo = new ChainInfo(
                baseInfo.chainLength,
                baseInfo.subjectDNs,
                baseInfo.issuerDNs,
                baseInfo.serialNumbers,
                baseInfo.notBeforeDates,
                baseInfo.notAfterDates,
                baseInfo.isSelfSigned,
                attestationInfo);
        // Each failing condition adds one sentence, so the notes list every reason the result is
        // not verified.
        StringBuilder notes = new StringBuilder();
        if (securityLevel == SecurityLevel.SOFTWARE) {
            notes.append("Software-only key. ");
        }
        if (bootState != BootState.VERIFIED) {
            notes.append("Boot state not verified: ").append(bootState.getValue()).append(". ");
        }
        if (!deviceLocked) {
            notes.append("Device is unlocked. ");
        }
        // UNKNOWN passes the first test, since only SOFTWARE is rejected. For example, TEE with
        // boot state 0 and a locked device gives true with empty notes.
        boolean isVerified = securityLevel != SecurityLevel.SOFTWARE
                && bootState == BootState.VERIFIED
                && deviceLocked;

        // Empty notes become null, so errorMessage is null exactly when isVerified is true.
        String notesStr = notes.length() > 0
                ? notes.toString()
                : null;

        return new VerificationResult(
                isVerified,
                securityLevel,
                bootState,
                deviceLocked,
                data.osPatchLevel,
                notesStr,
                chainInfo);
    }



    /**
     * 基本验证（无扩展时）
     */
    private static VerificationResult verifyBasic(X509Certificate cert, byte[] expectedChallenge, ChainInfo chainInfo)
            throws Exception {
        // Only the first certificate's validity window is checked against the current clock.
        // expectedChallenge plays no part in the result.
        Date now = new Date();
        if (now.before(cert.getNotBefore()) || now.after(cert.getNotAfter())) {
            return VerificationResult.failure("Certificate is expired or not yet valid");
        }

        int chainLength = chainInfo.chainLength;
        return VerificationResult.success(
                SecurityLevel.UNKNOWN,
                BootState.UNKNOWN,
                false,
                null,
                chainInfo);
    }

    /**
     * 字节数组转十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        // A null input returns null and an empty array returns an empty string. Each byte becomes
        // two lowercase digits, with negative bytes printed unsigned; for example, {10, -1} gives
        // "0aff".
        if (bytes == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }


    /**
     * Same as verify with no expected challenge; since the challenge comparison never changes the
     * outcome, the result matches verify for the same chain.
     */
    public static VerificationResult verifySimple(String[] certChainBase64) {
        return verify(certChainBase64, null);
    }


}
