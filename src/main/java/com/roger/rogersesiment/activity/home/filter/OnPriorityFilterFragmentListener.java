/*
 * Declares five callbacks a filter screen calls on its host: one returns the current
 * PriorityFocusFilterEntity, and four take no arguments and return nothing.
 */
package com.roger.rogersesiment.activity.home.filter;

import com.roger.rogersesiment.activity.home.entitiy.PriorityFocusFilterEntity;

public interface OnPriorityFilterFragmentListener {
    
    PriorityFocusFilterEntity getFilterEntity();
    
    void resetLastFilter();
    
    void resetDefaultFilter();
    
    void sureFilterInfo();
    
    void resetDefault();
    
}
