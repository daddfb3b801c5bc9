// Stand-in for AppIntro (not served): told when its slide of a guide comes into view or leaves it.
package com.github.appintro;

public interface SlideSelectionListener {
    void onSlideSelected();
    void onSlideDeselected();
}
