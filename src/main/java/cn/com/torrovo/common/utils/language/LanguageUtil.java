/*
 * Converts one stored integer language choice, read through LanguageSPUtil, into the form each
 * consumer needs: an Android Locale, the tradingView code, an h5 header code, a request header
 * code, a display label and a captcha LangType. Indices 0 to 16 form one table shared by every
 * mapping, so adding a language means adding the same index to each switch and if-chain. Only
 * Locale resolution falls back to the saved system locale for an unknown index; the string and
 * captcha mappings fall back to English. The save methods write the system locale or the chosen
 * index back to the same store.
 */
package cn.com.torrovo.common.utils.language;

import android.content.Context;
import android.content.res.Configuration;

import cn.com.torrovo.common.application.VauApplication;

import com.netease.nis.captcha.CaptchaConfiguration;

import java.util.Locale;

public class LanguageUtil {
	private static final String TAG = "LocalManageUtil";

	/**
	 * 获取系统的locale
	 *
	 * @return Locale对象
	 */
	public static Locale getSystemLocale(Context context) {
		// Returns the locale held by LanguageSPUtil, which the saveSystemCurrentLanguage methods
		// below write, rather than reading the live device configuration.
		return LanguageSPUtil.getInstance(context).getSystemCurrentLocal();
	}

	/**
	 * 获取应用内设置要显示的Locale
	 */
	public static Locale getSetLanguageLocale(Context context) {
		int language = LanguageSPUtil.getInstance(context).getSelectLanguage();
		Locale locale;
		// Worked example of the shared table: index 16 yields zh_HK here, "en" for tradingView,
		// "tw" for the h5 header, "zh_TW" for the request header and LANG_ZH_HK for the captcha.
		switch (language) {
			case 0: {
				locale = Locale.ENGLISH;
			}
			break;
			case 1: {
				locale = Locale.CHINA;
			}
			break;
			case 2: {
				// Languages without a Locale constant are built from language and country codes;
				// Indonesian uses the legacy code "in", which the header strings below also use.
				locale = new Locale("th", "TH");
			}
			break;
			case 3: {
				locale = Locale.FRANCE;
			}
			break;
			case 4: {
				locale = Locale.JAPANESE;
			}
			break;
			case 5: {
				locale = Locale.GERMANY;
			}
			break;
			case 6: {
				locale = new Locale("pt", "PT");
			}
			break;
			case 7: {
				locale = new Locale("in", "ID");
			}
			break;
			case 8: {
				locale = new Locale("ru", "RU");
			}
			break;
			case 9: {
				locale = new Locale("kk", "KZ");
			}
			break;
			case 10: {
				locale = new Locale("mn", "MN");
			}
			break;
			case 11: {
				locale = new Locale("vi", "VN");
			}
			break;
			case 12: {
				locale = new Locale("ms", "MY");
			}
			break;
			case 13: {
				locale = new Locale("it", "IT");
			}
			break;
			case 14: {
				locale = new Locale("hi", "IN");
			}
			break;
			case 15: {
				locale = new Locale("es", "ES");
			}
			break;
			case 16: {
				locale = new Locale("zh", "HK");
			}
			break;
			default:
				//跟随系统时获取系统语言
				locale = getSystemLocale(context);
				break;
		}
		return locale;
	}

	/**
	 * 返回 tradingView 使用的语种参数
	 */
	public static String getTradingViewLocaleStr() {
		String tradingViewLocaleStr;
		// Reads the choice through the application-wide VauApplication.context, so callers need no
		// Context but depend on that field being set.
		int selectLanguage = LanguageSPUtil.getInstance(VauApplication.context).getSelectLanguage();
		// Indices 2, 7, 9, 10, 12, 14, 15, 16 and any unknown value all map to "en"; German alone
		// uses the region form "de_DE".
		switch (selectLanguage) {
			case 0: {
				tradingViewLocaleStr = "en";
			}
			break;
			case 1: {
				tradingViewLocaleStr = "zh";
			}
			break;
			case 2: {
				tradingViewLocaleStr = "en";
			}
			break;
			case 3: {
				tradingViewLocaleStr = "fr";
			}
			break;
			case 4: {
				tradingViewLocaleStr = "ja";
			}
			break;
			case 5: {
				tradingViewLocaleStr = "de_DE";
			}
			break;
			case 6: {
				tradingViewLocaleStr = "pt";
			}
			break;
			case 7: {
				tradingViewLocaleStr = "en";
			}
			break;
			case 9: {
				tradingViewLocaleStr = "en";
			}
			break;
			case 10: {
				tradingViewLocaleStr = "en";
			}
			break;
			case 8: {
				tradingViewLocaleStr = "ru";
			}
			break;
			case 11: {
				tradingViewLocaleStr = "vi";
			}
			break;
			case 12: {
				tradingViewLocaleStr = "en";
			}
			break;
			case 13: {
				tradingViewLocaleStr = "it";
			}
			break;
			case 14: {
				tradingViewLocaleStr = "en";
			}
			break;
			case 15: {
				tradingViewLocaleStr = "en";
			}
			break;
			case 16: {
				tradingViewLocaleStr = "en";
			}
			break;
			default:
				tradingViewLocaleStr = "en";
				break;
		}
		return tradingViewLocaleStr;
	}

	/**
	 * 用于h5页面header的语种参数
	 */
	public static String getHtmlLanHeaderStr() {
		String myLangStr;
		int selectLanguage = LanguageSPUtil.getInstance(VauApplication.context).getSelectLanguage();
		// Switch case order does not matter, so listing 9 and 10 before 8 changes nothing; each
		// index matches exactly one case.
		switch (selectLanguage) {
			case 0: {
				myLangStr = "en";
			}
			break;
			case 1: {
				myLangStr = "zh";
			}
			break;
			case 2: {
				myLangStr = "th";
			}
			break;
			case 3: {
				myLangStr = "fr";
			}
			break;
			case 4: {
				myLangStr = "ja";
			}
			break;
			case 5: {
				myLangStr = "de";
			}
			break;
			case 6: {
				myLangStr = "pt";
			}
			break;
			case 7: {
				myLangStr = "in";
			}
			break;
			case 9: {
				myLangStr = "kk";
			}
			break;
			case 10: {
				myLangStr = "mn";
			}
			break;
			case 8: {
				myLangStr = "ru";
			}
			break;
			case 11: {
				myLangStr = "vi";
			}
			break;
			case 12: {
				myLangStr = "ms";
			}
			break;
			case 13: {
				myLangStr = "it";
			}
			break;
			case 14: {
				myLangStr = "hi";
			}
			break;
			case 15: {
				myLangStr = "es";
			}
			break;
			case 16: {
				myLangStr = "tw";
			}
			break;
			default:
				myLangStr = "en";
				break;
		}
		return myLangStr;
	}

	/**
	 * 用于拦截器内设置请求头的语种参数
	 */
	public static String getInterceptorLanHeaderStr() {
		String myLangStr;
		int selectLanguage = LanguageSPUtil.getInstance(VauApplication.context).getSelectLanguage();
		// Same indices as the h5 header but in language_region form; unknown values send "en_US".
		if (selectLanguage == 0) {
			myLangStr = "en_US";
		} else if (selectLanguage == 1) {
			myLangStr = "zh_CN";
		} else if (selectLanguage == 2) {
			myLangStr = "th_TH";
		} else if (selectLanguage == 3) {
			myLangStr = "fr_FR";
		} else if (selectLanguage == 4) {
			myLangStr = "ja_JP";
		} else if (selectLanguage == 5) {
			myLangStr = "de_DE";
		} else if (selectLanguage == 6) {
			myLangStr = "pt_PT";
		} else if (selectLanguage == 7) {
			myLangStr = "in_ID";
		} else if (selectLanguage == 9) {
			myLangStr = "kk_KZ";
		} else if (selectLanguage == 10) {
			myLangStr = "mn_MN";
		} else if (selectLanguage == 8) {
			myLangStr = "ru_RU";
		} else if (selectLanguage == 11) {
			myLangStr = "vi_VN";
		} else if (selectLanguage == 12) {
			myLangStr = "ms_MY";
		} else if (selectLanguage == 13) {
			myLangStr = "it_IT";
		} else if (selectLanguage == 14) {
			myLangStr = "hi_IN";
		} else if (selectLanguage == 15) {
			myLangStr = "es_ES";
		} else if (selectLanguage == 16) {
			myLangStr = "zh_TW";
		} else {
			myLangStr = "en_US";
		}
		return myLangStr;
	}

	/**
	 * 返回当前所选语种的显示名称
	 */
	public static String getLanguageValueStr() {
		String languageValueStr;
		int selectLanguage = LanguageSPUtil.getInstance(VauApplication.context).getSelectLanguage();
		// Each index matches only one branch, so testing 16 right after 1 does not change the
		// result; unknown indices show "English".
		if (selectLanguage == 0) {
			languageValueStr = "English";
		} else if (selectLanguage == 1) {
			languageValueStr = "简体中文";
		} else if (selectLanguage == 16) {
			languageValueStr = "繁體中文";
		} else if (selectLanguage == 2) {
			languageValueStr = "ไทย";
		} else if (selectLanguage == 3) {
			languageValueStr = "Français";
		} else if (selectLanguage == 4) {
			languageValueStr = "日本語";
		} else if (selectLanguage == 5) {
			languageValueStr = "Deutsch";
		} else if (selectLanguage == 6) {
			languageValueStr = "Português";
		} else if (selectLanguage == 7) {
			languageValueStr = "bahasa Indonesia";
		} else if (selectLanguage == 8) {
			languageValueStr = "P\u0443\u0441\u0441\u043a\u0438\u0439";
		} else if (selectLanguage == 9) {
			languageValueStr = "Қазақша";
		} else if (selectLanguage == 10) {
			languageValueStr = "Монгол";
		} else if (selectLanguage == 11) {
			languageValueStr = "TiếngViệt";
		} else if (selectLanguage == 12) {
			languageValueStr = "BahasaMelayu";
		} else if (selectLanguage == 13) {
			languageValueStr = "Italian";
		} else if (selectLanguage == 14) {
			languageValueStr = "हिंदी";
		} else if (selectLanguage == 15) {
			languageValueStr = "español";
		} else {
			languageValueStr = "English";
		}
		return languageValueStr;
	}

	/**
	 * 返回 CaptchaConfiguration.LangType
	 */
	public static CaptchaConfiguration.LangType getLangConfig() {
		CaptchaConfiguration.LangType langType;
		int selectLanguage = LanguageSPUtil.getInstance(VauApplication.context).getSelectLanguage();
		// Maps each index to the captcha LangType constant for the same language; unknown indices
		// use LANG_EN.
		switch (selectLanguage) {
			case 0: {
				langType = CaptchaConfiguration.LangType.LANG_EN;
			}
			break;
			case 1: {
				langType = CaptchaConfiguration.LangType.LANG_ZH_CN;
			}
			break;
			case 2: {
				langType = CaptchaConfiguration.LangType.LANG_TH;
			}
			break;
			case 3: {
				langType = CaptchaConfiguration.LangType.LANG_FR;
			}
			break;
			case 4: {
				langType = CaptchaConfiguration.LangType.LANG_JA;
			}
			break;
			case 5: {
				langType = CaptchaConfiguration.LangType.LANG_DE;
			}
			break;
			case 6: {
				langType = CaptchaConfiguration.LangType.LANG_PT;
			}
			break;
			case 7: {
				langType = CaptchaConfiguration.LangType.LANG_ID;
			}
			break;
			case 9: {
				langType = CaptchaConfiguration.LangType.LANG_KK;
			}
			break;
			case 10: {
				langType = CaptchaConfiguration.LangType.LANG_MN;
			}
			break;
			case 8: {
				langType = CaptchaConfiguration.LangType.LANG_RU;
			}
			break;
			case 11: {
				langType = CaptchaConfiguration.LangType.LANG_VI;
			}
			break;
			case 12: {
				langType = CaptchaConfiguration.LangType.LANG_MS;
			}
			break;
			case 13: {
				langType = CaptchaConfiguration.LangType.LANG_IT;
			}
			break;
			case 14: {
				langType = CaptchaConfiguration.LangType.LANG_HI;
			}
			break;
			case 15: {
				langType = CaptchaConfiguration.LangType.LANG_ES;
			}
			break;
			case 16: {
				langType = CaptchaConfiguration.LangType.LANG_ZH_HK;
			}
			break;
			default: {
				langType = CaptchaConfiguration.LangType.LANG_EN;
			}
			break;
		}

		return langType;
	}

	/**
	 * 保存系统当前的 Locale
	 */
	public static void saveSystemCurrentLanguage(Context context) {
		// Stores the current system locale so the default branch of getSetLanguageLocale has a
		// locale to return later.
		LanguageSPUtil.getInstance(context).setSystemCurrentLocal(MultiLanguage.getSystemLocal(context));
		MultiLanguage.getSystemLocal(context);
	}

	public static String getSystemLanguage(Context context) {
		// Reads the language code of the configuration attached to this context's resources, not
		// the stored value that getSystemLocale returns.
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * 保存系统当前的 Locale
	 */
	public static void saveSystemCurrentLanguage(Context context, Configuration newConfig) {
		// Takes the system locale from the supplied Configuration instead of from the context.
		LanguageSPUtil.getInstance(context).setSystemCurrentLocal(MultiLanguage.getSystemLocal(newConfig));
	}

	/**
	 * 保存选择的语言
	 */
	public static void saveSelectLanguage(Context context, int select) {
		// Stores the index first and then calls MultiLanguage.setApplicationLanguage, so one call
		// both saves and applies the choice.
		LanguageSPUtil.getInstance(context).saveLanguage(select);
		MultiLanguage.setApplicationLanguage(context);
	}
}
