/*
 * Declares the callbacks a PDFView uses to attach, move, show, hide and label a scroll handle.
 */
package cn.com.torrovo.common.view.pdfview;

public interface ScrollHandle {

    /**
     * Receives the PDFView the handle attaches to.
     */
    void setupLayout(PDFView pdfView);

    void destroyLayout();

    void setScroll(float position);

    void show();

    void hide();

    void hideDelayed();

    void setPageNum(int pageNum);

    boolean shown();

}
