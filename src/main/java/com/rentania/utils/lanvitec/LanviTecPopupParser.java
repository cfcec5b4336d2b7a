/*
 * Turns a popup JSON description into a PromoContent with four slides. The first three take their
 * title and text from per-slide objects, chosen by the device language, and the fourth is a reward
 * slide built from string resources. Image names from the JSON are replaced by absolute paths when
 * the file exists in the pack directory. Any missing key or language makes the parse return null.
 */
package com.rentania.utils.lanvitec;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import java.io.File;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import packtype.PromoContent;

public class LanviTecPopupParser {

	private File directory;
	private String language;
	private String bundleId;

	public LanviTecPopupParser(File directory, String bundleId) {

		// The language is captured once at construction, so a later locale change does not affect
		// this parser.
		this.language = Locale.getDefault().getLanguage();
		this.directory = directory;
		this.bundleId = bundleId;
	}

	private String resolveFilePath(String fileName) {

		if (fileName != null) {

			File image = new File(this.directory, fileName);
			// Example: "pack.png" becomes the absolute path of directory/pack.png when that file
			// is present; otherwise the bare name, or null, is returned.
			if (image.exists()) {

				fileName = image.getAbsolutePath();
			}
		}

		return fileName;
	}

	private PromoContent.PromoSlide createStep(JSONObject json,
											   String titleKey,
											   String textKey,
											   String fileName, int buttonResource) throws JSONException {

		// Expects each key to map to an object keyed by language code, such as "en"; a missing
		// entry throws JSONException, which parsePopupData turns into null.
		String title = json.getJSONObject(titleKey).getString(this.language);
		String text = json.getJSONObject(textKey).getString(this.language);
		String button = ResourceUtils.getInstance().getString(buttonResource);

		return new PromoContent.PromoSlide(title, text, fileName, button);
	}

	private PromoContent.PromoSlide createFinalStep(String imagePathUrl) {

		String title = ResourceUtils.getInstance().getString(R.string.cross_promo_done);
		String text = ResourceUtils.getInstance().getString(R.string.cross_promo_congrats);
		String button = ResourceUtils.getInstance().getString(R.string.cross_promo_get_reward);

		return new PromoContent.PromoSlide(title, text, imagePathUrl, button, true);
	}

	public PromoContent parsePopupData(String data) {

		try {
			JSONObject json = new JSONObject(data);

			String giftPackId = json.getString("gift_pack_id");

			final PromoContent model = new PromoContent(giftPackId, this.bundleId);

			String packImageUrl = resolveFilePath(json.getString("popup_image_pack"));
			String characterImageUrl = resolveFilePath(json.getString("popup_image_character"));

			model.getSlides().add(createStep(json, "1_title", "1_text", packImageUrl, R.string.popup_ok));
			model.getSlides().add(createStep(json, "2_title", "2_text", characterImageUrl, R.string.cross_promo_install_game));
			model.getSlides().add(createStep(json, "3_title", "3_text", characterImageUrl, R.string.popup_ok));
			model.getSlides().add(createFinalStep(characterImageUrl));

			return model;
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return null;
	}
}
