/* Stand-in for ConvenientBanner (com.bigkoo), which no registry serves: makes a holder per page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Holder createHolder();
}
