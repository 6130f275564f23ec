/*
 * Presents a treatment zone rectangle as a two-dimensional curve, where dimension 0 is X and any
 * other dimension is Y. Reads give each axis's start and end, while writes set a position or a
 * length on the zone. The constructor takes the peer source from the model source and flags the
 * zone's name there as modified. Each single-value write then pushes a change figure to that
 * source and recomputes the zone's centre depth.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.callarex.application.GroupedObject;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.beans.PropertyVetoException;

public class ModelTreatmentZone extends AbstractCurveND implements GroupedObject {
	
	protected SourceREx source=null;
	protected ZoneTcgCalib zone=null;
	
	public ModelTreatmentZone(ModelSourceREx modelSource,ZoneTcgCalib z,String[] dimId){
		super(dimId);
		zone=z;
		source=modelSource.getPeerUS();
		try {
			// A veto from the source is rethrown unchecked, so construction fails instead of
			// leaving the name unflagged.
			source.setIdTreatmentZoneModified(zone.getNom());
		} catch (PropertyVetoException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	
	public ZoneTcgCalib getZone(){
		return zone;
	}
	
	public void setIdTreatmentZoneModified(){
		try {
			// Unlike the constructor, a veto here is ignored.
			source.setIdTreatmentZoneModified(zone.getNom());
		} catch (PropertyVetoException e) {
		}
	}

	
	@Override
	public String getGroupName() {
		return source.getIdString()+"_ZonesDac";
	}
				
	public void doSetValue(double[] params, double[] val)
			throws PropertyVetoException {
		return;
	}
	
	public void doSetValue(double[] params, int dim, double val)
			throws PropertyVetoException {
		

					// params[0] picks the field: 0 is position, 1 is length; any other value
					// changes nothing but still runs the recomputation below.
					if(dim==0)
					{
						if(params[0]==0){
							zone.setPosX(val);
						}else if(params[0]==1){
							zone.setLngX(val);
						}
					}else{ 
						if(params[0]==0){
							zone.setPosY(val);
						}else if(params[0]==1){
							zone.setLngY(val);
						}
					}
				
					
					// Sum of position product and length product, e.g. posX 2, posY 3, lngX 4,
					// lngY 5 gives 6 + 20 = 26.
					double chgt=zone.getPosX()*zone.getPosY()+zone.getLngX()*zone.getLngY();
					source.setTreatmentZoneModified(chgt);
					// Centre depth is the Y midpoint, e.g. posY 3 and lngY 5 give 3 + 2.5 = 5.5.
					double p=zone.getPosY()+zone.getLngY()/2;
					zone.setProfCentre(p);
				
	}
	

	@Override
	public double getMinValue(int dim, double[] params) {
		// The parameter spans 0 to 1, the two endpoints getValue answers.
		return 0;
	}

	@Override
	public double getMaxValue(int dim, double[] params) {
		return 1;
	}

	public double getValue(double u, int dim) {
		// With no source or no settings on it, every point reads as 0.
		if(source==null || source.getReglagesUs()==null){
			return 0;
		}
		
				if(dim==0)
				{
					// u 0 gives the start and u 1 gives start plus length, e.g. posX 2, lngX 4
					// give 6; other u values fall through to 0.
					if(u==0){
						double deb=zone.getPosX();
						return deb;
					}else if(u==1){
						double fin=zone.getPosX()+zone.getLngX();
						return fin;
					}
				}
				else
				{

					if(u==0){
						double deb=zone.getPosY();
						return deb;
					}else if(u==1){
						double fin=zone.getPosY()+zone.getLngY();
						return fin;
					}
					
				}
				return 0;
				
		
	}
	
}
