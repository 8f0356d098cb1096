package com.seldanix.commonlib.widget.arcmenu;

/**
 * Events of a SectorMenuButton.
 */
public interface ButtonEventListener {
    /**
     * @param index position of the tapped button in the list given to setButtonDatas; the main
     *              button is 0 and only opens or closes the menu, so indexes start at 1
     */
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
