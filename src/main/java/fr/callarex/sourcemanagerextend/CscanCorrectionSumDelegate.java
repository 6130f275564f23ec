/*
 * Paints a C-scan bitmap from amplitude arrays. For each posCarto row it positions and reads the
 * job, takes the amplitude arrays of the first source, and paints every sample of every shot into
 * the source's bitmap after position correction. The shared correctionContext is updated for each
 * shot with the mechanical translation and probe rotation before correctPosData uses it. The brush
 * painter then writes each corrected sample into the map. Progress is reported when at least 100
 * ms have passed since the last report, and any failure clears the source's bitmap and is rethrown
 * unchecked.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.lib.maths.geom3D.Point3D;
import fr.m2m.lib.maths.geom3D.Transformation3D;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

public class CscanCorrectionSumDelegate extends CscanCorrectionDelegate{
    
    /**
     * Source contract for this delegate: on top of CscanSource it supplies one posCarto row per
     * trame and the signal width passed to job.getAmplitudes.
     */
    public interface CscanSumSource extends CscanSource{
        float[][] readPosCartos()throws AppliException;
        int[] getSignalWidth();
    }
    
    @Override
    public void computeCscan(CscanCorrectionDelegate.CscanSource sourceid)throws AppliException{
        try{
            long timeCur=System.currentTimeMillis();
            int progress=0;
            // A source that is not a CscanSumSource fails this cast; the exception is caught
            // below, which clears the source's bitmap.
            final CscanSumSource source=(CscanSumSource)sourceid;
            correctionContext.mecaTransfo=new Transformation3D();
            correctionContext.probeTransfo=new Transformation3D();
            correctionContext.source=sourceid;

            int nbShots, iShotAbs,iTrame,iSource;

            final int[] absoluteShotsBuilds=source.getAbsolutShotBuildId();
            final int[] shotIds=source.getShotsId();
            final Job job=source.getJob();
            final int nbDatas=source.getNbDatasDisplay();
            int nbTrame=job.getNbTrame(nbDatas, true);

            final SourceEx[] tabSource=source.getSources();
            final boolean isPostBuild=source.isPostBuild(tabSource[0]);

            // Shot properties indexed by absolute shot. Built-shot ids are used when the first
            // source is post-build, and plain shot ids otherwise.
            final ControleZoneEx.dataUs refUs=((ControleZoneEx)source.getReglageUs().getControle().getControleZones(0)).getUSPropertyFromAbsolutePhysicalShotsIds(isPostBuild ? absoluteShotsBuilds : shotIds,isPostBuild);
            CacheBitmapUsV6 map=source.getBitmap();
            brushPainter.setCscanSource(source,map);

            final float[][] posCarto=source.readPosCartos();
            // Without positions nothing is painted, and the bitmap is neither set nor cleared.
            if(posCarto==null) return;

            GraphicBitmapUSV6.FillDataV6 data=new GraphicBitmapUSV6.FillDataV6(source.getMainSource());
            map.getResolution();
            // The statistic keeps the job's trame count, while the loop below runs over the
            // posCarto rows instead.
            map.getStatistic().countTriggerCalculed=nbTrame;
            tableauPixel=map.getRaster();

            final ParametresMecaniqueEx.ConsignMechanical consignMechanical=new ParametresMecaniqueEx.ConsignMechanical();
            consignMechanical.configurationDeControle=M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
            consignMechanical.acquisition=M2k.getIhmStatic().getM2kData().getAcquisition();

            final AcqAccessor.ResultRequest rr=job.getBufferResultRequest();

            Point3D offsetTranslation=new Point3D(0, 0, 0);

            short[][] sumAmplitudes;

            int[] signalWidth;
            int nbShotSource;

            int shotId,ech,ascanLength;
            short[] ascan;
            MechanicalTransformateur[] mecaTransfo;
            float[] mecaPos;
            MechanicalTransformateur mTransfo;

            nbTrame=posCarto.length;

            for(iTrame=0;iTrame<nbTrame;iTrame++){
                mecaTransfo=source.getMechanicalTransformation(iTrame,nbDatas);
                mecaPos=posCarto[iTrame];
                // The job is given this trame's position and read before getAmplitudes is called
                // for it.
                job.setPosCartoVal(posCarto[iTrame]);
                job.readData();

                // Only the first transformer gets the row's first value as its position; the other
                // two axes are passed as 0.
                mecaTransfo[0].setPosMeca(mecaPos[0], 0, 0);

                data.indexTrigger=AcqAccessor.ResultRequest.getIndexTrigger(rr,iTrame);

                
                iShotAbs=0;
                signalWidth=source.getSignalWidth();

                // Only the first source is processed, so iSource stays 0 and iShotAbs counts in
                // step with shotId.
                iSource=0;

                nbShotSource=source.getNbDatasDisplaySource(tabSource[iSource]);
                sumAmplitudes=job.getAmplitudes(nbShotSource,signalWidth,null);

                mTransfo=mecaTransfo[iSource];

                // The context holds the translation of this source's transformer; each shot reads
                // it back into offsetTranslation for probX1 and probY1.
                correctionContext.mecaTransfo.setEqualTo(mTransfo.getTranslation());
                data.salvo=(short)refUs.salvo[iShotAbs];

                nbShots=source.getNbDatasDisplaySource(tabSource[iSource]);
                for(shotId=0;shotId<nbShots;shotId++){
                    data.positionPrimary=(float)mTransfo.getPosX();
                    data.positionSecondary=(float)mTransfo.getPosY();

                    data.seq=(short)refUs.seq[iShotAbs];
                    data.shot=(short)refUs.shot[iShotAbs];
                    data.seqBuild=(short)refUs.seqBuild[iShotAbs];
                    data.shotBuild=(short)refUs.shotBuild[iShotAbs];
                    mTransfo.fillCoderStores(data.positionCoderStore);

                    offsetTranslation=correctionContext.mecaTransfo.getTranslation(offsetTranslation);

                    data.probX1=(float)offsetTranslation.getX();
                    data.probY1=(float)offsetTranslation.getY();
                    data.probTeta=(float)mTransfo.getAngleZ();
                    correctionContext.shotAbsInSalvo=iShotAbs;
                    correctionContext.numSource=iSource;
                    correctionContext.shotAbsInSalvo=shotId;
                    correctionContext.probeTransfo.setEqualTo(mTransfo.getRotation());

                    ascan=sumAmplitudes[shotId];
                    ascanLength=ascan.length;
                    // Each sample becomes one painted point. It carries its amplitude, its index
                    // as time and the absolute time from the source, and correctPosData adjusts
                    // its positions before it is painted.
                    for(ech=0;ech<ascanLength;ech++){
                        data.criterion.amplitude=ascan[ech];
                        data.criterion.time=(short)ech;
                        data.timeAbsolut=source.getTimeAbsolut(tabSource[iSource],shotId,data.criterion.time);
                        data=correctPosData(correctionContext,data);

                        // In HD distance mode, timeHd is taken from peakDistancesHD for the shot.
                        if(source.isDistanceHD()) data.timeHd=peakDistancesHD[shotId];
                        brushPainter.paint(iSource,map,data);
                    }

                    iShotAbs++;
                }
                progress++;
                long time=System.currentTimeMillis();
                // Progress is the fraction of trames done: 50 of 250 reports 0.2.
                if(time-timeCur>=100){
                    double progressCall=(double)progress/nbTrame;
                    source.updateProgressBarValue(progressCall);
                    timeCur=time;
                }
            }
            // The finished bitmap is handed back to the source, and progress is forced to 1.0.
            source.setBitmap(map);
            source.updateProgressBarValue(1.0);
        }catch(Exception e){
            sourceid.setBitmap(null);
            throw new RuntimeException("error during build : "+e,e);
        }
    }
}
