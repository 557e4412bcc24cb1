/*
 * Holds the data for one language row: display name, flag drawable id, language code and a text
 * selection flag. All four are set by the constructor, and only the selection can change
 * afterwards.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_change_lang.model;

public class LanguageItem {
    String languageName;
    Integer flagResId;
    String languageCode;
    /**
     * The adapter counts an item as selected only when this is exactly "true".
     */
    String selected;

    public LanguageItem(String languageName, Integer flagResId, String languageCode, String selected) {
        this.languageName = languageName;
        this.flagResId = flagResId;
        this.selected = selected;
        this.languageCode = languageCode;
    }

    public Integer getFlagResId() {
        return flagResId;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getSelected() {
        return selected;
    }

}
