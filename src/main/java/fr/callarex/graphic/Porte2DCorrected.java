/*
 * Draws corrected gates on an A-scan for model source types 28 and 29. Type 28 uses a sound-path
 * vertical axis and type 29 a true-depth one. setGraphicObject binds mp and porte from the source.
 * getRenderer builds and caches one renderer per type. The renderer's drawSelection draws the gate
 * handles and name, or a status message. Otherwise it draws, for each echo, a marker with
 * amplitude and distance labels. The label text is recomputed at most every 500 ms, and while the
 * model is frozen the last live values and coordinates are reused. Both renderers share that code
 * and differ only in axis id and millimetre conversion.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.ModelGateCorrected;
import fr.callarex.porteextend.PorteEx;

import java.awt.Graphics;
import java.util.HashMap;

import ucar.units.ConversionException;

  public class Porte2DCorrected extends Porte2D {


    /**
     * Only types 28 and 29 are traced, and they are the only types getRenderer can build.
     */
    protected boolean isTracable(DataDimension[] transformerDims) {
        switch (currentModelSourceType) {
        case 28:
        case 29:
	  return true;
        default:
          return false;
        }
    }

    /**
     * Without a source this view destroys itself and keeps its previous mp and porte. Otherwise
     * the source must be a GraphicPorteCorrected wrapping a ModelGateCorrected, or the casts throw
     * ClassCastException.
     */
    public void setGraphicObject(GraphicObject go) {
	super.setGraphicObject(go) ;

 	Object source = getSource()  ;
    	if (source == null) {
            this.destroy();
      	    return ;
    	}

    	mp    = (ModelGateCorrected) ((GraphicPorteCorrected) source).getSource();
    	porte = (PorteEx)      mp.getPorte()  ;
   }

    /**
     * currentModelSourceType must be set first; a negative value throws. Renderers are cached in a
     * 37-slot array, so the type must also be below 37. Any type other than 28 or 29 throws
     * IllegalStateException and caches nothing.
     */
    public Renderer getRenderer() {

        if (currentModelSourceType<0) {
	    throw new IllegalStateException("modelSource type not set !");
	}

	if (renderers == null) {
	    renderers = new Renderer[37];
	}

	if (renderers[currentModelSourceType]==null) {
	   switch (currentModelSourceType) {
	      case 28:
		 renderers[currentModelSourceType] = new RendererAscanSoundPath();
                 break;
	      case 29:
		 renderers[currentModelSourceType] = new RendererAscanTrueDepth();
                 break;
	      default:
		 throw new IllegalStateException("unexpected modelSource type : "+currentModelSourceType);
           }
        }
	return renderers[currentModelSourceType];
    }

    
    private class RendererAscanSoundPath extends RendererAscan {

        /**
         * Picks the sound-path millimetre conversion. RendererAscanTrueDepth turns it off to
         * select the true-depth conversion instead.
         */
        protected boolean isRenderSoundPath = true;

    	private RendererAscanSoundPath(){
        	setTransformerDefaultVerticalDimId("D_profondeurNumSoundpath");
    	}    	
    	
        /**
         * After getPoints(t) fills pts, handles are drawn at pts[0] and pts[1], plus pts[3] and
         * pts[4] for a symmetric gate. pts[2] then serves as scratch space for each echo's
         * position. Each early return leaves only one status text below the gate name.
         */
        public void drawSelection (DGraphics g, TransformerND t) {
          Graphics gr = g.getGraphics();
          getPoints(t);
          gr.setColor(Porte2DCorrected.this.getColor());
          for (int i=0; i<2; i++) {
            gr.fillRect((int)Math.round(pts[i][0]-4), (int)Math.round(pts[i][1]-4), 7, 7);
          }
          if (porteSymetrique) {
          	for (int i=3; i<5; i++) {
            	gr.fillRect((int)Math.round(pts[i][0]-4), (int)Math.round(pts[i][1]-4), 7, 7);
          	}
          }
          boolean freezed = mp.isFreezed();

          String porteName = porte.getNom();
     	  gr.drawString(porteName, (int)Math.round(pts[0][0]+4), (int)Math.round(pts[0][1]-2));

          // With A-scan visualisation on, only the "visu" text is shown, and the echo arrays are
          // not resized on this pass.
          if (porte.getVisuAscan()) {
              String textNoEtat = res.getString("visu");
              gr.drawString(textNoEtat, (int)Math.round(pts[0][0]+4), (int)Math.round(pts[0][1]+10));
              return;
          }

          // The per-echo arrays are resized together whenever the echo count changes. The new
          // timeAffichage holds zeros, so each echo's labels are recomputed on the next pass.
          if (valeurAffichageAmplitude == null
              || valeurAffichageAmplitude.length != porte.getNbEcho()) {

              valeurAffichageAmplitude = new String[porte.getNbEcho()];
              valeurAffichageDistance  = new String[porte.getNbEcho()];

              valeurTraceAX = new int[porte.getNbEcho()];
              valeurTraceAY = new int[porte.getNbEcho()];

              valeurTraceDX = new int[porte.getNbEcho()];
              valeurTraceDY = new int[porte.getNbEcho()];

              timeAffichage = new long[porte.getNbEcho()];
          }

          if (!porte.getEtat()) {
              String textNoEtat = res.getString("no_etat");
              gr.drawString(textNoEtat, (int)Math.round(pts[0][0]+4), (int)Math.round(pts[0][1]+10));
              return;
          }

          if (mp.getNumChannel() != 0) {
            String text = res.getString("elem_channel");
            gr.drawString(text, (int)Math.round(pts[0][0]+4), (int)Math.round(pts[0][1]+10));
            return;

          }

          // Built once: a clone of U_mem named "ampliPt" that carries the application's amplitude
          // converters, and U_percent. pcUnitRapide is assigned only here.
          if (memUnitRapide == null) {
              memUnitRapide = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
              memUnitRapide = memUnitRapide.clone(memUnitRapide.getUnitName(), "ampliPt");

              pcUnitRapide = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");

              HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
              UnitsConverter[] converters = new UnitsConverter[map.size()];
              map.values().toArray(converters);
              memUnitRapide.setUnitsConverters(converters);

          }

          ReglagesUs regUs =  null;
          ControleZoneEx cz = null;
          RafaleEx raf = null;
          ParametresGeneraux pgen = null;
          // pgen stays null when there is no active setting, zone or burst; the synchro branch
          // below is then skipped.
          if ( (regUs = M2k.getIhmStatic().getReglagesUsActif()) != null
               && (cz = (ControleZoneEx) regUs.getControle().getControleZones()[0]) != null
               && (raf = (RafaleEx) cz.getRafales(mp.getNumRafale())) != null) {
              pgen = raf.getParametresGeneraux();

          }


          int numTirAbsolu = mp.getNumSignalAbsolu();

          // The gate height goes through the same conversion as the echo amplitudes below, so the
          // two can be compared. If the conversion fails, the raw height is kept.
          double heightGate = porte.getHauteurs(numTirAbsolu);

          try {
            heightGate = pcUnitRapide.convertTo( heightGate, memUnitRapide);
          }
          catch (Exception ex) {

          }
          int x = 0;
          int y = 0;

          int nbEchoes = porte.getNbEcho();

          allocateLastUnfreezedCoords(nbEchoes);
          allocateLastUnfreezedValues(nbEchoes);


          double amplitude = 0;
          double dis = 0 ;

          for (int i=0; i<nbEchoes; i++) {

			// While frozen, the values saved on the last live pass are reused; otherwise they are
			// read from the gate and saved.
			if (freezed) {
				amplitude = lastUnfreezedValues[0][i];
				dis       = lastUnfreezedValues[1][i];

			} else {
            	amplitude = porte.getAmplitudeCourNews(numTirAbsolu, i);
            	dis =  porte.getDistanceCourNews(numTirAbsolu, i);

	            lastUnfreezedValues[0][i] = amplitude;
            	lastUnfreezedValues[1][i] = dis;
			}

            try {

                // distances above 32762 are status codes, not measurements
                if (dis > 32762) {

                    // With hardware-rectified results, a status code on the last echo is skipped
                    // without a message.
                    if ( i == nbEchoes-1  && porte.getRedresseResultHard())
                        continue;

                    String text = res.getString("no_echo");
                    // Each code in this chain selects its own message. Any other code above 32762
                    // shows "no_echo", or "lost_one_echo" when there are several echoes.
                    if (dis == 32767) {
                        text = res.getString("no_mes");
                    }
                    else if (dis == 32764) {
                        text = res.getString("Out_of_bounds");
                    }
                    else if (dis == 32765) {
                        text = res.getString("no_sync");
                    }
                    else if (dis == 32763) {
                        text = res.getString("not_valid");
                    }
                    else if (nbEchoes > 1){
                      text = res.getString("lost_one_echo");
                    }
                    int xText = 0;
                      xText = (int)Math.round(pts[0][0]+4);
                      if (xText < 0) xText = 0;

                    gr.drawString(text, xText, (int)Math.round(pts[0][1]+10));

                    continue;
                }

			    // The drawing offset is added before plotting and is later removed from the saved
			    // value in high-resolution mode.
			    double offsetPts = ((ModelGateCorrected)mp).getOffsetPtsDraw();	

                dis = dis + offsetPts;


                // If the transformer's first dimension is the default vertical one, the distance
                // goes in slot 0 and the amplitude in slot 1; otherwise the two are swapped.
                int dimX = 0; 
                int dimY = 1;
                if ( !t.getDimensions(0).getId().equals(transformerDefaultVerticalDimId) ) {
                   dimX = 1; 
                   dimY = 0;
                }
		
                pts[2][dimX] = dis;
                pts[2][dimY]  = pcUnitRapide.convertTo(amplitude, memUnitRapide);

                // For a single echo, "no_echo" is shown when the amplitude stays below the gate
                // height. Mode 12 compares magnitudes, and modes 8 to 11 never show it. Other
                // modes compare signed values: a height of 40 with an amplitude of 25 shows the
                // message, and so does a height of -40 with -25.
                if (nbEchoes < 2) {
                  int mode = porte.getMode();

                  if (mode == 12) {

                    if (Math.abs(heightGate) > Math.abs(pts[2][dimY])) {
                        String text = res.getString("no_echo");
                        gr.drawString(text, (int)Math.round(pts[0][0]+4), (int)Math.round(pts[0][1]+10));

                    }
                  }
                  else if ( mode != 8 && mode != 9 &&
                      mode != 11 && mode != 10 &&
                      ( ( (heightGate >= 0 && heightGate > pts[2][dimY]) || (heightGate < 0 && heightGate < pts[2][dimY]) ))) {
                    String text = res.getString("no_echo");
                    gr.drawString(text, (int)Math.round(pts[0][0]+4), (int)Math.round(pts[0][1]+10));
                  }
                }

            } catch(Exception ex) {}

            boolean traceEcho = true;
            traceEcho = true;
            // Without traceLesMax and with several echoes, echo 0 is hidden. So is echo nbEchoes/2
            // unless results are hardware-rectified; for example, with 4 echoes, echoes 0 and 2
            // are hidden.
            if (!traceLesMax && nbEchoes > 1 && (i == 0
	                                      || (i == nbEchoes/2 && !porte.getRedresseResultHard()
					         )))
                traceEcho = false;

            if (freezed) {
	      	coords[0]  = lastUnfreezedCoords[0][i];
	      	coords[1]  = lastUnfreezedCoords[1][i];
	    } else  {
		      coords[0] = pts[2][0];
		      coords[1] = pts[2][1];

		      lastUnfreezedCoords[0][i] = coords[0];
		      lastUnfreezedCoords[1][i] = coords[1];
            }

            // coords is mapped to screen pixels in place, then truncated to int.
            t.transform(dims, coords);

            x = (int)coords[0];
            y = (int)coords[1];

            int tailleCroix = 10;
            int tailleRond = 6;
            if (traceEcho) {
              gr.drawOval(x-tailleRond/2, y-tailleRond/2, tailleRond, tailleRond);
              gr.drawLine(x-tailleCroix/2, y, x+tailleCroix/2, y);
              gr.drawLine(x, y-tailleCroix/2, x, y+tailleCroix/2);
            }

            if (nbEchoes > 1 && traceEcho) {
                x += 10;
                y += tailleRond;

                String nameEcho = null;
                // Labels skip the hidden echoes. With 4 unrectified echoes, echoes 1 and 3 are
                // labelled 1 and 2. With traceLesMax, labels are simply i+1.
                if (!traceLesMax) {
                    int num = i;

                    if (!porte.getRedresseResultHard() && i >= nbEchoes/2)
                        num = i-1;
                    nameEcho = Integer.toString(num);
                }
                else
                    nameEcho = Integer.toString(i+1);
                if ( (porte.getMode() == 6 && i==0)
                     || (porte.getMode() == 7 && (i==0 || i==nbEchoes/2) )) {
                  gr.drawString(nameEcho, x, y+10);
                }
                else {
                  gr.drawString(nameEcho, x, y);
                }
            }

            boolean traceResultat = false;


            // refresh the displayed values at most every 500 ms
            if (  ( System.currentTimeMillis() - timeAffichage[i] > 500
                    || System.currentTimeMillis() < timeAffichage[i])
                  && traceEcho) {

                // The labels are also refreshed when the clock reads earlier than the last refresh
                // time.
                traceResultat = true;
            }

            if (traceResultat) {

                // The amplitude and corrected-distance units come from the panel's unit combos, so
                // the source component must be a PanelViewImpl2DEx.
                DUnit da = getAmplitudeCourNewsUnit();

                PanelViewImpl2DEx pan = (PanelViewImpl2DEx) g.getSourceComponent();
            	IbUaJComboBox unitCombo = pan.getUnitComboByUnitGroupName("G_amplitude");
            	UnitAlias ua = (UnitAlias) unitCombo.getItemAt(unitCombo.getSelectedIndex());

            	unitCombo = pan.getUnitComboByUnitGroupName("G_distanceCorrigee");
            	UnitAlias ud = (UnitAlias) unitCombo.getItemAt(unitCombo.getSelectedIndex());

                try {
                    double disSynchro = 0;

                    // The reference gate is looked up by getSynchroStart()-1, so synchroStart
                    // counts from 1. Its distance, with the offset added and converted to
                    // millimetres, becomes disSynchro and is subtracted below. dis is then re-read
                    // from the gate with the offset added.
                    if ((porte.getSynchroStart() > 0 || porte.getSynchroDacNum()) && pgen != null) {
                        if(porte.getSynchroDacNum())
                            dis = dis - ((ModelGateCorrected)mp).getOffsetPtsDraw();

                        DefPortes pTab =  pgen.getDefPortes();
                        PorteEx p = (PorteEx) pTab.getPortes(porte.getSynchroStart()-1);

			            double offsetPts = ((ModelGateCorrected)mp).getOffsetPtsDraw();

                    	disSynchro = p.getDistanceCourNews(numTirAbsolu, i);
			            disSynchro += offsetPts;

			            if(isRenderSoundPath) {
			               disSynchro =   ((ModelGateCorrected)mp).convertPt0ToMmSP(disSynchro);
			            } else {
			              disSynchro =   ((ModelGateCorrected)mp).convertPt0ToMmTD(disSynchro);
			            }

                        dis =  porte.getDistanceCourNews(numTirAbsolu, i);
			            dis += offsetPts;

                    }

                    // In high-resolution mode, the fine distance part is added. The saved value,
                    // stored without the offset, then lets a frozen view show the refined
                    // distance.
                    if (!freezed && porte.getDistanceModeHRs() != null
                        && porte.getDistanceModeHRs(porte.getMode())) {

    		            dis += porte.getDistanceHDCourNews(numTirAbsolu, i);

	     	            lastUnfreezedValues[1][i] = dis - ((ModelGateCorrected)mp).getOffsetPtsDraw();
                    }

                    amplitude = da.convertTo(amplitude, ua.getUnit());

		            // Example: if dis converts to 30.5 mm and disSynchro to 10.2 mm, the label
		            // shows 20.3.
		            if(isRenderSoundPath) {
      			       dis =  ((ModelGateCorrected)mp).convertPt0ToMmSP(dis);
      			       dis -= disSynchro;

      			   } else {
                       dis =  ((ModelGateCorrected)mp).convertPt0ToMmTD(dis);
                       dis -= disSynchro;
          		   } 

                }

                catch (ConversionException c) {
                    // On a conversion error, the values keep whatever conversion steps had already
                    // been applied.
                    new AppliException(c).process();
                }

                // Amplitude is rounded to 0.1. Distance is rounded to 0.001 in high-resolution
                // mode or with the UA_psInch unit, and otherwise to 0.01, so 12.3456 becomes
                // 12.35.
                amplitude = (double)Math.round(amplitude*10.0)/10.0 ;

                if (porte.getDistanceModeHRs() != null
                    && porte.getDistanceModeHRs(porte.getMode())) {
                    dis = (double)Math.round(dis*1000.0)/1000.0 ;
                }
                else if (ud.getName().equals("UA_psInch")) {
                    dis = (double)Math.round(dis*1000.0)/1000.0 ;

                }
                else {
                    dis = (double)Math.round(dis*100.0)/100.0 ;

                }

                valeurAffichageAmplitude[i] = Double.toString(amplitude) + " " + ua.getLocalizedName();
                // The distance label always ends in "mm", whatever unit is selected in the
                // distance combo.
                valeurAffichageDistance[i]  = Double.toString(dis) + " mm";

                int fontHeight = g.getGraphics().getFontMetrics().getHeight();

                int stringwidth = Math.max(  g.getGraphics().getFontMetrics().stringWidth(valeurAffichageAmplitude[i]),
                                             g.getGraphics().getFontMetrics().stringWidth(valeurAffichageDistance[i]));


                // Labels start 10 pixels right of the marker and move left when they would pass
                // the right edge. Vertically they are kept between one font height and the panel
                // height minus one font height, with the distance one line below the amplitude.
                valeurTraceAX[i] = x + 10;
                if ( valeurTraceAX[i] + stringwidth > g.getWidth() ) {
                	valeurTraceAX [i] = g.getWidth() - stringwidth;
                }

                valeurTraceAY  [i] = y+6;
                valeurTraceAY[i] = Math.max(valeurTraceAY[i],fontHeight);
                valeurTraceAY[i] = Math.min(valeurTraceAY[i],g.getHeight() - fontHeight);

                valeurTraceDX[i] = valeurTraceAX[i];
                valeurTraceDY[i] = valeurTraceAY[i] + fontHeight;


                timeAffichage[i] = System.currentTimeMillis();

            }


            // The cached strings are drawn on every pass, so between refreshes the previous text
            // stays at its previous position.
            if(traceEcho) {
                gr.drawString(valeurAffichageAmplitude[i], valeurTraceAX[i], valeurTraceAY[i]);
                gr.drawString(valeurAffichageDistance[i], valeurTraceDX[i], valeurTraceDY[i]);
            }
          }
        }	    
    }

    /**
     * Renderer for type 29: it uses the true-depth vertical axis and convertPt0ToMmTD, and keeps
     * all other drawing from the sound-path renderer.
     */
    private class RendererAscanTrueDepth extends RendererAscanSoundPath {
    	private RendererAscanTrueDepth(){
		   setTransformerDefaultVerticalDimId("D_profondeurNumTruedepth");    	
		   isRenderSoundPath = false;
    	}
    }
}
