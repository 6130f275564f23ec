/*
 * Turns a saturation flag into C-scan amplitudes and a cursor label. initJob sets the inherited
 * job to read a single value into a two-element array, and both setData and getData map that value
 * to 0 when it is zero and to Short.MAX_VALUE otherwise, with gate start and time forced to 0.
 * updateValuesAtPosition reads the cursor, looks up the bitmap cell under it and writes a text
 * label for the stored amplitude.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.beans.PropertyVetoException;

public class TableModelCscanAlarmeInstrumented	extends	TableModelCscan
	{public TableModelCscanAlarmeInstrumented(String[] dims, TableModelSourceEx tableModelSourceEx, Object src, GradientPalette gradientPalette, double offsetLigne, double offsetColonne, double pasLigne, double pasColonne, int nbLigne, int nbColonne, int debPorte)
		{super(dims, tableModelSourceEx, src, gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne, debPorte);
		}
	@Override
	protected void init()
		{super.init();
		}

	@Override
	protected void initJob(IntervalND area) throws AppliException
		{super.initJob(area);
		 // The job is reconfigured only when super.initJob left one in place.
		 if(job != null)
			{job.setNbData(1);
			 job.setIdInData(0);
		 	 job.setIdInArray(-1);
		 	job.setArrayLength(2);
		 	job.setBothAmplDist(false);
			}
		}

	@Override
	protected void setData(FifoOutDesc outDesc, GraphicBitmapUSV6.FillDataV6 data, int shotId) throws AppliException
		{DataDesc[] tabDD = outDesc.fifoDataDesc[shotId].datasDesc;
		 final short[] sat = new short[1];
		 int nbDatas = tabDD.length;
		 // only the first descriptor of data type 48 is read
		 for(int numData=0;numData<nbDatas;numData++)
		 {DataDesc dd = tabDD[numData];
		  // Descriptors of any other type are skipped, and the loop stops after the first matching
		  // one.
		  if(dd.dataType != 48)continue;

		  // Copies one value from the fifo buffer at the descriptor offset into sat.
		  ByteBufferUtil.get(sat, 0, 1, outDesc.fifoData.buff, dd.offset);

		  data.startGate = 0;
		  data.criterion.time = 0;
		  // For example a flag of 0 gives amplitude 0, while 3 or -1 give 32767.
		  data.criterion.amplitude = sat[0]==0 ? 0 : Short.MAX_VALUE;


		  break;
		 }
		}

	@Override
	protected float[] getData(GraphicBitmapUSV6.FillDataV6 data, AcqAccessor.ResultRequest rr, int iTrame, int shotsLn, int shotId) throws AppliException
		{float[] tabPos = job.getPosCarto2D(iTrame, 2);

		 // The data keeps the raw position, while the returned array gets the salvo scanning and
		 // increment offsets added.
		 data.positionPrimary=tabPos[0];
		 data.positionSecondary= tabPos[1];

		 tabPos[0] += sm.getOffsetCartoScanning(data.salvo);//avec les offsets
		 tabPos[1] += sm.getOffsetCartoIncrement(data.salvo);

		 data.startGate = 0;
		 data.criterion.time = 0;
		 data.indexTrigger = AcqAccessor.ResultRequest.getIndexTrigger(rr, iTrame);

		 // Same mapping as setData, applied to the value at index 1 of this frame.
		 data.criterion.amplitude= (job.getDataAtPosCarto2D(iTrame, shotsLn, 1)==0) ? 0 : Short.MAX_VALUE;

		 return tabPos;
		}

	@Override
	public void	updateValuesAtPosition() throws PropertyVetoException
		{if(MonitorObservatorMulti2000.CumulPeak.getInstance().enableLabel.get())
			{GraphicBitmapAdvanced map = getBitmapAdvancedCurrent();
			 if(map != null)
				{TableModelCurseur cur = (TableModelCurseur) sourceUS.getTableModelCurseur();
				 // The cursor values must be Double, otherwise the cast throws ClassCastException.
				 float x = ((Double)cur.getValueAt(0, dims[0])).floatValue();
				 float y = ((Double)cur.getValueAt(0, dims[1])).floatValue();
				 int[] idx = map.getIndex(x, y);
				 GraphicBitmapUSV6.FillDataV6 data = ((GraphicBitmapUSV6)map).extractDataNormalized(idx);
				 if(data == null) return;//rien ici

				 String msg = null;
				 // Short.MIN_VALUE+1 reads as not saturated and Short.MAX_VALUE as saturated; any
				 // other value is reported as an empty scanning area.
				 switch(data.criterion.amplitude)
				 	{case Short.MIN_VALUE+1:
				 	 	 msg = "Not Saturated.";
				 	 	 break;
				 	 case Short.MAX_VALUE:
				 	 	 msg = "Saturated!";
				 	 	 break;
				 	 default:
				 	 	 msg = "Scanning area empty.";
				 	 	 break;
				 	}
				 tableModelSourceEx.setLabelPositionValeur0(msg);
				}
			}
		}
	}
