/*
 * Inherits everything from Mygallary1 and overrides only the id returned by categoryNameId.
 */
package com.lansavan.hobwhatsaap;

/**
 * Gallery for the asset folder named by R.string.cardtypename3.
 */
public class Mygallary3 extends Mygallary1 {

    @Override
    protected int categoryNameId() {
        return R.string.cardtypename3;
    }
}
