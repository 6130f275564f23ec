/*
 * Holds a sample range on one trajectory, numbered numTraj and tagged with an accessor id. The
 * range can only widen through extendRangeSample. contains treats it as half-open, so firstSample
 * is included and lastSample is not.
 */
package fr.callarex.uspath;

public class UsPathCrossing {
    private int numTraj;
    private int firstSample;
    private int lastSample;
    private int accessorId;
    
    private UsPathCrossing() {}
    
    public UsPathCrossing(int numTraj, int firstSample, int lastSample, int accessorId) {
        this.numTraj = numTraj;
        this.firstSample = firstSample;
        this.lastSample = lastSample;
        this.accessorId = accessorId;
    }

    public int getNumTraj() {
        return numTraj;
    }

    public int getFirstSample() {
        return firstSample;
    }

    public int getLastSample() {
        return lastSample;
    }

    /**
     * Only widens the range and never narrows it. For example, 10..20 extended with (5, 15)
     * becomes 5..20.
     */
    public void extendRangeSample(int firstSampleCandidat, int lastSampleCandidat){
        if(firstSampleCandidat < firstSample ) {
            firstSample = firstSampleCandidat;
        }
        if(lastSampleCandidat > lastSample ) {
            lastSample = lastSampleCandidat;
        }
    }
    
    /**
     * Rounds toward firstSample, so 10..15 gives 12. Taking half of the difference avoids the
     * overflow that first+last could cause.
     */
    public int getMiddleSample(){
        int sample = firstSample + (lastSample-firstSample)/2;
        return sample;
    }

    public boolean contains(int numTraj, int sampleId) {
        // The upper bound is excluded, so lastSample itself is not contained.
        if(this.numTraj == numTraj && firstSample <= sampleId && sampleId < lastSample) {
            return true;
        }
        return false;
    }
    
    public int getAccessorId() {
        return accessorId;
    }
}
