/*
 * Holds a row's text and an optional colour string. ListDialog passes the colour to
 * Color.parseColor only when it is not empty.
 */
package com.torravel.foreign.user.widget;

public class TextItem {
    private String textContent;
    private String textColor;

    public TextItem(String textContent, String textColor) {
        this.textContent = textContent;
        this.textColor = textColor;
    }

    /**
     * A null or empty value leaves the dialog's default text colour in place.
     */
    public String getTextColor() {
        return textColor;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
