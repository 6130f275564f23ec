/*
 * Extends a sequence node so that assigning its shots also links each shot to the ultrasonic
 * settings node that owns this sequence, and gives each shot's reception a default DacSpe. The
 * owning settings node is found by searching the application-wide configuration for this exact
 * instance. A helper reads a shot's reception channel count.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.M2k;

import java.beans.PropertyVetoException;

public class SequenceEx extends Sequence{
	public void setTirs(Tir[] l) throws PropertyVetoException {
		super.setTirs(l);
		updateAfterSetTir(l);
	}

	/**
	 * Every element must be a TirEx. Each shot gets the same owner from getReglagePeer, which may
	 * be null when this sequence is not yet in the global configuration.
	 */
	protected void updateAfterSetTir(Tir[] l) throws PropertyVetoException {
		if( (l!=null) && (l.length>0) ){
			ReglagesUsEx r = getReglagePeer();
			for(int i=0;i<l.length;i++){
				TirEx tex = (TirEx)l[i];
				tex.setReglageEx(r);
				// Only receptions without a DacSpe get a new one; existing ones are kept as they
				// are.
				if( tex.getReception().getDacSpe()==null){
					DacSpe dacSpe =ConfigurationdecontroleFactory.createDacSpe(); 

					
					int nbVoieUtilisee = tex.getReception().getNbVoiesReception();

					if(nbVoieUtilisee>0){
						
						// Channels are counted in pairs with integer division: 1 or 2 channels
						// give synchro channel 1, 3 or 4 give 2, and 5 gives 3. With zero channels
						// the new DacSpe keeps its default id.
						dacSpe.setSynchroChannelId(((nbVoieUtilisee-1)/2)+1);						
					}
					 tex.getReception().setDacSpe(dacSpe);
				}
			}
		}
		
	}


	/**
	 * retourne le noeud ReglageUSEx associé à l'arbre de l'objet courant
	 * @return le ReglageUSEx associé
	 */
	public ReglagesUsEx getReglagePeer(){
		M2kData data = M2k.getIhmStatic().getM2kData();
		if(data==null){
			return null;
		}
		ConfigurationDeControle cdc = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		if(cdc==null){
			return null;
		}
		ReglagesUs[] tabReg = cdc.getReglagesUs();
		if(tabReg!=null){
			for(int i = 0; i < tabReg.length; i++){
				// Only control zone 0 of each settings node is searched, and the match is by
				// identity, so an equal but distinct sequence is not found.
				Rafale[] tabRaf = tabReg[i].getControle().getControleZones(0).getRafales();
				for(int j=0;j<tabRaf.length;j++){
					Sequence[] tabSeq = tabRaf[j].getSequences();
					if(tabSeq!=null){
						for(int k=0;k<tabSeq.length;k++){
							if(tabSeq[k] == this){
								return (ReglagesUsEx)tabReg[i];
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * retourne le nombre de voie de reception du tir de nuemro logique donnee, ou null
	 * si non definit
	 * @param shotNumber le numero logique du tir
	 * @return le nombre de voies de reception, ou null
	 */
	public Integer getReceptionChannelCount(int shotNumber ){
		
		Integer receptionChannelCount=null;
		// The result is null when shotNumber is at or past the shot count, or when the shot has no
		// reception.
		Tir tir = getTirsLength()>shotNumber?getTirs(shotNumber):null;
		if(tir!=null){
			Reception reception = tir.getReception();
			if(reception!=null){
				receptionChannelCount=reception.getNbVoiesReception();
			}			
		}
		
		return receptionChannelCount;
	}


}
