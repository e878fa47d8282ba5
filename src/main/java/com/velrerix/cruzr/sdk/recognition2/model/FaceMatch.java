/*
 * Accumulates search outcomes one face at a time. Each add stores the FacePair and increments
 * count plus exactly one of fail (null pair), unknown (pair without matchModel) or match. getPair
 * indexes all entries in insertion order, while getMatchPair scans for the n-th matched entry.
 * Nothing ever decreases the counters or removes a pair.
 */
package com.velrerix.cruzr.sdk.recognition2.model;

import java.util.ArrayList;
import java.util.List;

public class FaceMatch {
    private int count;
    private int match;
    private int unknown;
    private int fail;
    private List<FacePair> pairs = new ArrayList<>();

    public void add(FacePair facePair) {
        if (facePair == null) {
            fail++;
        } else {
            if (facePair.matchModel == null) {
                unknown++;
            } else {
                match++;
            }
        }

        count++;

        pairs.add(facePair);
    }


    public int getCount() {
        return count;
    }

    public int getMatch() {
        return match;
    }

    public int getUnknown() {
        return unknown;
    }

    public int getFail() {
        return fail;
    }

    public FacePair getPair(int idx) {
        if (count <= 0 || idx < 0 || idx >= pairs.size()) {
            return null;
        }

        return pairs.get(idx);
    }

    /**
     * Example: entries [matched, null, unknown, matched] give match = 2. matchIdx 1 skips the null
     * and unknown entries and returns the fourth entry.
     */
    public FacePair getMatchPair(int matchIdx) {
        if (match <= 0 || matchIdx < 0 || matchIdx >= match) {
            return null;
        }

        int validIdx = -1;
        for (int i = 0; i < count; i++) {
            FacePair pair = pairs.get(i);
            // failed entries are stored as null
            if (pair != null && pair.matchModel != null) {
                validIdx++;
                if (validIdx == matchIdx) {
                    return pair;
                }
            }
        }

        return null;
    }
}
