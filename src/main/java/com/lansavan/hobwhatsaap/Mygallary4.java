/*
 * Reuses Mygallary1 unchanged apart from the resource id that categoryNameId hands back.
 */
package com.lansavan.hobwhatsaap;

/**
 * Gallery for the asset folder named by R.string.cardtypename4.
 */
public class Mygallary4 extends Mygallary1 {

    @Override
    protected int categoryNameId() {
        return R.string.cardtypename4;
    }
}
