package de.dravirix.app.views;

/** What the voucher category dialog reports back to its voucher component. */
public interface VoucherCategoryDialogInterface {

    void newSelectedCategoryImage(String url);

    void dialogDismissed();
}
