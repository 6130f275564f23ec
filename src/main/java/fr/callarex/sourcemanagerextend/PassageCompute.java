/*
 * Numbers passes in a stream of positions. Each pass is a zone that grows while positions keep
 * moving in one direction, and a move against that direction opens a new pass. Only the latest
 * zone is tested, and reset restarts numbering at 1.
 */
package fr.callarex.sourcemanagerextend;

import java.util.ArrayList;

public class PassageCompute
{
    short passageCour;
    int nbZones;
    ArrayList<PassageZonePos> zoneList = new ArrayList<PassageZonePos>();


    private class PassageZonePos
    {
        /**
         * posMin and posMax start at infinities so the first added point sets both.
         */
        double posMin;
        double posMax;
        int passage;
        double pas = 0;
        public PassageZonePos()
        {
            posMin = Double.POSITIVE_INFINITY;
            posMax = Double.NEGATIVE_INFINITY;
        }
    }

    public PassageCompute ()
    {
        reset();
    }

    public short getPassageNewPos(double pos)
    {
        // Teste si nouvelle position dans la zone Précédente si elle existe
        if (nbZones > 0)
        {
            // The current zone sits at index passageCour - 1, because passes are numbered from 1
            // in creation order.
            if (tryAdd(zoneList.get(passageCour - 1), pos)) return passageCour;
        }
        // Si nouvelle zone
        nbZones++;
        passageCour++;
        PassageZonePos zone = new PassageZonePos();
        zone.posMax = pos;
        zone.posMin = pos;
        zone.passage = passageCour;
        zoneList.add(zone);
        return passageCour;
    }

    private boolean tryAdd(PassageZonePos zone, double pos)
    {
        if (zone.pas == 0) // Pas pas encore connu : le deuxieme point le fixe
        {
            // A repeated first position leaves pas at 0, so the following point sets it again.
            double diff = pos - zone.posMin;
            zone.pas = diff;
            addPointToZone(zone, pos);
            return true;
        }
        double diff = 0;
        if (zone.pas > 0)
        {
            diff = pos - zone.posMax;
        }
        else
        {
            diff = pos - zone.posMin;
        }
        // Any backward move becomes -1. With pas 1 and posMax 5, pos 5.05 gives a ratio of 0.05
        // and joins the zone, while pos 4 gives a ratio of 1, direction -1 and a new pass.
        if (diff < 0) diff = -1;
        int sensZone = (zone.pas >= 0) ?1: -1;
        int sens = sensZone;
        // Moves smaller than a tenth of the step keep the zone's direction; with |pas| of 10 or
        // more, even the clamped -1 passes this test.
        if (Math.abs(diff / zone.pas) > 0.1)
        {
            sens = (diff >= 0)?1:-1;
        }
        else
        {
            if (sens==0) sens = 1;
        }
        if (sens == sensZone)
        {
            addPointToZone(zone, pos);
            return true;
        }
        return false;
    }

    private void addPointToZone(PassageZonePos zone, double pos)
    {
        if (pos > zone.posMax) zone.posMax = pos;
        if (pos < zone.posMin) zone.posMin = pos;
    }

    public void reset()
    {
        passageCour = 0;
        nbZones = 0;
        zoneList.clear();
    }

}
