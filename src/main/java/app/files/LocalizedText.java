/*
 * An immutable holder of one string per language code. get finds the string through a fixed
 * switch, and getText shows it. getText asks LanguageUtils for the current code and uses en
 * instead when that translation is null or empty. isAvailable then reports whether even that
 * fallback is non-empty. All fields are final and are set once in the constructor.
 */
package app.files;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rentania.utils.LanguageUtils;

/**
 * One text in the eleven languages of the game (en, ru, de, es, pt, fr, it, tr, zh, ja, ko), as
 * package and puzzle names come in l10n files and the database. A missing translation falls back
 * to English.
 */
public class LocalizedText {

	@Nullable private final String en;
	@Nullable private final String ru;
	@Nullable private final String de;
	@Nullable private final String es;
	@Nullable private final String pt;
	@Nullable private final String fr;
	@Nullable private final String it;
	@Nullable private final String tr;
	@Nullable private final String zh;
	@Nullable private final String ja;
	@Nullable private final String ko;

	/** A text that has no translations: it reads the same in every language. */
	public LocalizedText(@Nullable String text) {
		// Only en is set, so get returns null for every other code, while getText still yields
		// this text through the English fallback.
		this(text, null, null, null, null, null, null, null, null, null, null);
	}

	public LocalizedText(@Nullable String en, @Nullable String ru, @Nullable String de, @Nullable String es,
	                     @Nullable String pt, @Nullable String fr, @Nullable String it, @Nullable String tr,
	                     @Nullable String zh, @Nullable String ja, @Nullable String ko) {
		this.en = en;
		this.ru = ru;
		this.de = de;
		this.es = es;
		this.pt = pt;
		this.fr = fr;
		this.it = it;
		this.tr = tr;
		this.zh = zh;
		this.ja = ja;
		this.ko = ko;
	}

	/** The translation for a language code, or null when there is none. */
	@Nullable
	public String get(@Nullable String languageCode) {
		// A null code yields null here, so getText falls back to en.
		if (languageCode == null) {
			return null;
		}
		// Codes must match exactly, including case; for example "EN" or "en-US" reach default and
		// return null.
		switch (languageCode) {
			case "en": return en;
			case "ru": return ru;
			case "de": return de;
			case "es": return es;
			case "pt": return pt;
			case "fr": return fr;
			case "it": return it;
			case "tr": return tr;
			case "zh": return zh;
			case "ja": return ja;
			case "ko": return ko;
			default: return null;
		}
	}

	/** The text in the app's current language, else in English. */
	@Nullable
	public String getText() {
		String text = get(LanguageUtils.getLanguageCode());
		// TextUtils.isEmpty treats null and "" the same way, so if ru is present but empty and the
		// current code is ru, this returns en. The fallback itself may be null.
		return TextUtils.isEmpty(text) ? en : text;
	}

	/** True when there is a text to show in the current language (English counts as fallback). */
	public boolean isAvailable() {
		// False only when both the current-language text and en are null or empty.
		return !TextUtils.isEmpty(getText());
	}

	@Nullable public String getEn() { return en; }
	@Nullable public String getRu() { return ru; }
	@Nullable public String getDe() { return de; }
	@Nullable public String getEs() { return es; }
	@Nullable public String getPt() { return pt; }
	@Nullable public String getFr() { return fr; }
	@Nullable public String getIt() { return it; }
	@Nullable public String getTr() { return tr; }
	@Nullable public String getZh() { return zh; }
	@Nullable public String getJa() { return ja; }
	@Nullable public String getKo() { return ko; }
}
