// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: the text drawn in a chart's
// lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
