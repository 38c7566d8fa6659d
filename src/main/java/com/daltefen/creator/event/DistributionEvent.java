package com.daltefen.creator.event;

/**
 * Whether the distribution centre, not the retail centre, is shown; fixed at construction.
 */
public class DistributionEvent {

    private boolean distribution;

    public DistributionEvent(boolean distribution) {
        this.distribution = distribution;
    }

    public boolean isDistribution(){
        return distribution;
    }
}
