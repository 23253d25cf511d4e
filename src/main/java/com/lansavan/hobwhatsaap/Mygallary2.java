/*
 * Keeps all of Mygallary1's behaviour and changes only the resource id that categoryNameId
 * returns.
 */
package com.lansavan.hobwhatsaap;

/**
 * Gallery for the asset folder named by R.string.cardtypename2.
 */
public class Mygallary2 extends Mygallary1 {

    @Override
    protected int categoryNameId() {
        return R.string.cardtypename2;
    }
}
