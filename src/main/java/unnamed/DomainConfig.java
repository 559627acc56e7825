/*
 * Holds three fixed, read-only lists of HTTPS addresses and exposes them through getters on one
 * shared instance; every address points at an android*.last file under /domain/. The production
 * and gray lists share the same 27 hosts in the same order and differ only in the file name. The
 * test list repeats one host with different query strings. Nothing here chooses between the lists
 * or their entries, and each getter returns the same list object on every call.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DomainConfig {

    public static final DomainConfig INSTANCE = new DomainConfig();

    /**
     * Twenty-seven entries in groups: six hosts each under the cdn-nv, cdn-sg and cdn-tokyo
     * prefixes, then three cdn hosts, three object-storage buckets in different regions and three
     * cdn-stm hosts. listOf keeps this order, so an index always maps to the same host.
     */
    public static final List CDN_URLS = CollectionsKt.listOf(
            "https://cdn-nv.domain-one.example/domain/android.last",
            "https://cdn-nv.domain-two.example/domain/android.last",
            "https://cdn-nv.domain-three.example/domain/android.last",
            "https://cdn-nv.domain-four.example/domain/android.last",
            "https://cdn-nv.domain-five.example/domain/android.last",
            "https://cdn-nv.domain-six.example/domain/android.last",

            "https://cdn-sg.domain-one.example/domain/android.last",
            "https://cdn-sg.domain-two.example/domain/android.last",
            "https://cdn-sg.domain-three.example/domain/android.last",
            "https://cdn-sg.domain-four.example/domain/android.last",
            "https://cdn-sg.domain-five.example/domain/android.last",
            "https://cdn-sg.domain-six.example/domain/android.last",

            "https://cdn-tokyo.domain-one.example/domain/android.last",
            "https://cdn-tokyo.domain-two.example/domain/android.last",
            "https://cdn-tokyo.domain-three.example/domain/android.last",
            "https://cdn-tokyo.domain-four.example/domain/android.last",
            "https://cdn-tokyo.domain-five.example/domain/android.last",
            "https://cdn-tokyo.domain-six.example/domain/android.last",

            "https://cdn.domain-seven.example/domain/android.last",
            "https://cdn.domain-eight.example/domain/android.last",
            "https://cdn.domain-nine.example/domain/android.last",

            "https://bucket-eight-shanghai.oss-cn-shanghai.aliyuncs.com/domain/android.last",
            "https://bucket-nine-shenzhen.oss-cn-shenzhen.aliyuncs.com/domain/android.last",
            "https://bucket-seven-beijing.oss-cn-beijing.aliyuncs.com/domain/android.last",

            "https://cdn-stm.domain-ten.example/domain/android.last",
            "https://cdn-stm.domain-eleven.example/domain/android.last",
            "https://cdn-stm.domain-twelve.example/domain/android.last"
    );

    /**
     * Four entries with the same host and au_android.last path. Only the query string differs, so
     * the entries are unequal strings even though they name one file.
     */
    public static final List TEST_URLS = CollectionsKt.listOf(
            "https://json.config-test.example/domain/au_android.last",
            "https://json.config-test.example/domain/au_android.last?aa=bb",
            "https://json.config-test.example/domain/au_android.last?cc=dd",
            "https://json.config-test.example/domain/au_android.last?ee=ff"
    );

    /**
     * Mirrors CDN_URLS index for index. Entry i has the same host as CDN_URLS entry i, with
     * android_gray.last in place of android.last, so adding a host to one list without the other
     * breaks that pairing.
     */
    public static final List GRAY_URLS = CollectionsKt.listOf(
            "https://cdn-nv.domain-one.example/domain/android_gray.last",
            "https://cdn-nv.domain-two.example/domain/android_gray.last",
            "https://cdn-nv.domain-three.example/domain/android_gray.last",
            "https://cdn-nv.domain-four.example/domain/android_gray.last",
            "https://cdn-nv.domain-five.example/domain/android_gray.last",
            "https://cdn-nv.domain-six.example/domain/android_gray.last",

            "https://cdn-sg.domain-one.example/domain/android_gray.last",
            "https://cdn-sg.domain-two.example/domain/android_gray.last",
            "https://cdn-sg.domain-three.example/domain/android_gray.last",
            "https://cdn-sg.domain-four.example/domain/android_gray.last",
            "https://cdn-sg.domain-five.example/domain/android_gray.last",
            "https://cdn-sg.domain-six.example/domain/android_gray.last",

            "https://cdn-tokyo.domain-one.example/domain/android_gray.last",
            "https://cdn-tokyo.domain-two.example/domain/android_gray.last",
            "https://cdn-tokyo.domain-three.example/domain/android_gray.last",
            "https://cdn-tokyo.domain-four.example/domain/android_gray.last",
            "https://cdn-tokyo.domain-five.example/domain/android_gray.last",
            "https://cdn-tokyo.domain-six.example/domain/android_gray.last",

            "https://cdn.domain-seven.example/domain/android_gray.last",
            "https://cdn.domain-eight.example/domain/android_gray.last",
            "https://cdn.domain-nine.example/domain/android_gray.last",

            "https://bucket-eight-shanghai.oss-cn-shanghai.aliyuncs.com/domain/android_gray.last",
            "https://bucket-nine-shenzhen.oss-cn-shenzhen.aliyuncs.com/domain/android_gray.last",
            "https://bucket-seven-beijing.oss-cn-beijing.aliyuncs.com/domain/android_gray.last",

            "https://cdn-stm.domain-ten.example/domain/android_gray.last",
            "https://cdn-stm.domain-eleven.example/domain/android_gray.last",
            "https://cdn-stm.domain-twelve.example/domain/android_gray.last"
    );

    /**
     * Returns the shared list itself. The list that listOf builds here cannot grow or shrink, so
     * callers cannot add or remove entries through it.
     */
    public final List getCdnUrls() {
        return CDN_URLS;
    }

    /**
     * Returns the same shared instance on each call, holding the four test addresses.
     */
    public final List getTestUrls() {
        return TEST_URLS;
    }

    /**
     * Returns the same shared instance on each call, holding the 27 gray addresses.
     */
    public final List getGrayUrls() {
        return GRAY_URLS;
    }
}
