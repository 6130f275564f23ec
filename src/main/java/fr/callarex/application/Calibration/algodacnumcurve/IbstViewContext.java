/*
 * Picks, from the burst's TFM flag at construction, one of two ray path sources and exposes it as
 * the source node. The phased-array source reads a stored ray path for a shot. It indexes by
 * sequence when the burst has several sequences, and by shot inside the first sequence otherwise.
 * It can also shift x by half the gap to a neighbouring path. The TFM source builds a straight
 * two-point path through the material zone at a column chosen by the shot index. Both sources
 * return flat xyz triples plus a time array.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

import fr.pelnenia.civavisu.core.util.RayPath3D;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.deviceinterface.TFMSettings;

public class IbstViewContext implements IIbstViewContext {
    /**
     * Package-private and read by both inner sources, which work on the burst given at
     * construction.
     */
    final RafaleEx raf;
    private IIBSTSrc source;

    public IbstViewContext(RafaleEx raf) {
        this.raf = raf;
        if (raf.isTFM()) {
            source = new SrcTFM();
        } else {
            source = new SrcPA();
        }
    }

    @Override
    public IIBSTSrc getSourceNode() {
        return source;
    }

    private class SrcPA implements IIBSTSrc {
        @Override
        public RayPath3D getRayPath3D(int index, int beam, int sample, int tir) throws InterruptedException {
            float offset = 0.f;
            double[][] fNext = null;
            double[][] fPrevious = null;
            // The wave flag comes from the reception of the first shot of the first sequence and
            // is used for every lookup below.
            final boolean ondeL = raf.getSequences(0).getTirs(0).getReception().getPath_origine_L();
            double[][] f;
            if (raf.getSequencesLength() > 1) {
                // Each lookup first tries false as the second argument and falls back to true when
                // the result is null.
                f = raf.getRayPath(ondeL, false, tir, 0);
                if (f == null) {
                    f = raf.getRayPath(ondeL, true, tir, 0);
                }
                // Only the first shot gets fNext and only the last gets fPrevious. Example: with 4
                // sequences, tir 0 reads 1, tir 3 reads 2, and tirs 1 and 2 get neither.
                if (tir == 0) {
                    fNext = raf.getRayPath(ondeL, false, tir + 1, 0);
                    if (fNext == null) {
                        fNext = raf.getRayPath(ondeL, true, tir + 1, 0);
                    }
                }
                if (tir == raf.getSequencesLength() - 1) {
                    fPrevious = raf.getRayPath(ondeL, false, tir - 1, 0);
                    if (fPrevious == null) {
                        fPrevious = raf.getRayPath(ondeL, true, tir - 1, 0);
                    }
                }
            } else {
                f = raf.getRayPath(ondeL, false, 0, tir);
                if (f == null) {
                    f = raf.getRayPath(ondeL, true, 0, tir);
                }

                // Requiring more than one shot keeps tir + 1 in range, and tir > 0 keeps tir - 1
                // from going negative.
                if ((tir == 0) && (raf.getSequences(0).getTirsLength() > 1)) {
                    fNext = raf.getRayPath(ondeL, false, 0, tir + 1);
                    if (fNext == null) {
                        fNext = raf.getRayPath(ondeL, true, 0, tir + 1);
                    }
                }

                if ((tir == raf.getSequences(0).getTirsLength() - 1) && (tir > 0)) {
                    fPrevious = raf.getRayPath(ondeL, false, 0, tir - 1);
                    if (fPrevious == null) {
                        fPrevious = raf.getRayPath(ondeL, true, 0, tir - 1);
                    }
                }
            }

            // Rows 0 to 2 of f hold x, y and z per point, and traj interleaves them. Example: 5
            // points give 15 entries.
            double[] traj = new double[f[0].length * 3];
            for (int j = 0; j < traj.length; j += 3) {
                traj[j] = f[0][j / 3] - offset;
                traj[j + 1] = f[1][j / 3];
                traj[j + 2] = f[2][j / 3];
                // The shift applies only when the first two x values of f differ by less than
                // 0.01. Example: x 10 with next 12 becomes 11; with previous 8 instead, it becomes
                // 9.
                if (Math.abs(f[0][0] - f[0][1]) < 0.01) {
                    if (fNext != null) {
                        traj[j] += (fNext[0][j / 3] - f[0][j / 3]) / 2.0;
                    }
                    if (fPrevious != null) {
                        traj[j] -= (f[0][j / 3] - fPrevious[0][j / 3]) / 2.0;
                    }
                }
            }

            // Row 3 of f is copied unchanged as the time array.
            double[] tps = new double[f[3].length];
            for (int j = 0; j < f[3].length; j += 1) {
                tps[j] = f[3][j];
            }

            return new RayPath3D(traj, tps);
        }

        @Override
        public IIBSTSrc getInstance() {
            return this;
        }
    }

    private class SrcTFM implements IIBSTSrc {
        @Override
        public RayPath3D getRayPath3D(int index, int beam, int sample, int tir) throws InterruptedException {
            TFMSettings tfmSettings = raf.getParametresGeneraux().getTFMSettings();
            final Zone2D z2D = tfmSettings.getZoneMmRawMateriau();

            // Two points share x = minX + stepX * tir, with y at 0 and z running from minY to
            // maxY. Example: minX 0, stepX 0.5, tir 4 gives x 2.
            double[] traj = new double[6];
            traj[0] = z2D.getMinX() + z2D.getStepX() * tir;
            traj[1] = 0;
            traj[2] = z2D.getMinY();

            traj[3] = z2D.getMinX() + z2D.getStepX() * tir;
            traj[4] = 0;
            traj[5] = z2D.getMaxY();


            double[] tps = new double[2];
            // dt is the zone height per point, so tps[1] equals the height. Example: a zone from 0
            // to 20 with 40 points gives dt 0.5 and tps[1] 20.
            double dt = (raf.getTFMParam().getZoneMaxY() - raf.getTFMParam().getZoneMinY()) / raf.getTFMParam().getZoneHeightPt();
            tps[0] = 0;
            tps[1] = (raf.getTFMParam().getZoneHeightPt() * dt) * 1;

            return new RayPath3D(traj, tps);
        }

        @Override
        public IIBSTSrc getInstance() {
            return this;
        }
    }

}
