/*
 * Adds the lang GET field but returns LanguageParams, so chained calls keep this type.
 */
package app.request.params;

public class LanguageParams extends BaseRequestParams {

    public LanguageParams withLanguageCode(String languageCode) {
        super.withLanguage(languageCode);
        return this;
    }

}
