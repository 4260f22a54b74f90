// Stand-in for QMUI's QMUIListPopup (com.qmuiteam.qmui): only the type of an unused field.
package com.qmuiteam.qmui.widget.popup;

public class QMUIListPopup {
}
