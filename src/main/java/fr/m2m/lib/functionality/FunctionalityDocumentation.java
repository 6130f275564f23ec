/*
 * Writes a Doxygen-style documentation file for every declaration held by ManagerFunctionality.
 * The constructor does all the work: it gives each top-level declaration (no master) a page
 * heading and every declaration a section built from its non-empty fields, both stored by class
 * simple name, then writes the file. Writing runs three passes (preface, main, conclusion), and
 * each page is followed by the sections of the declarations whose master has the page's simple
 * name.
 */
package fr.m2m.lib.functionality;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

public class FunctionalityDocumentation {
	/**
	 * Running counters make the anchors page1, section1, subsection1 and so on unique within the
	 * file.
	 */
	private int sectionCount=0;
	private int chapitreCount=0;
	private int subSectionCount=0;
	
	/**
	 * Keyed by class simple name, so two declaration classes with the same simple name overwrite
	 * each other's entry.
	 */
	private final HashMap<String,String> titre=new HashMap<String, String>();
	private final HashMap<String,String> section=new HashMap<String, String>();
	
	private String file=null;	
	private IFunctionalityDeclaration[] listFunction=null;
	
	public FunctionalityDocumentation(String fileName) {
		this.file=fileName;
		
			// Creating the object immediately builds and writes the file; there is no separate
			// call.
			this.listFunction=ManagerFunctionality.getInstance().getListFunctionality();
			for (IFunctionalityDeclaration funct:listFunction) {
				if (funct.getFonctionnalityMaster()==null) {
					addChapitre(funct);
				}
				addSection(funct);
			}
			writeFile();
		
	}

	private void addChapitre(IFunctionalityDeclaration funct) {
		chapitreCount++;
		titre.put(funct.getClass().getSimpleName(), "/** \\page page"+chapitreCount+" "+funct.getTitle()+"\n");				
	}
	
	private void addSection(IFunctionalityDeclaration funct) {
		sectionCount++;		
		
		String txt="\\section section"+sectionCount+" "+funct.getTitle()+"\n";
		txt=addAllSubSection(funct, txt);
		section.put(funct.getClass().getSimpleName(), txt);
	}
	private String addAllSubSection(IFunctionalityDeclaration funct, String txt) {
		// La premiere section n'est pas prise en compte (c'est le titre de la section qui est deja pris dans addSection)
		for (FunctionalityDeclarationDefault.RefSelect r:funct.getListMembers().subList(1, funct.getListMembers().size())) {
			// The HTML form is used, so list fields produce one table string.
			String[] refTxt=r.getRefSelectHTML();
			// Empty fields get no subsection heading at all.
			if (refTxt.length==0 || refTxt[0].isEmpty()) continue;
			txt +=addSubSection(r.getDisplayName());
			
			// Ajoute tous les elements contenus dans refTxt, separes par un saut de ligne
			for (int i=0;i<refTxt.length;i++) {
				// Elements after the first are separated by a Doxygen \n line break on its own
				// line.
				if (i>0) txt+="\n\\n\n";
				txt +=refTxt[i];
			}
		}
		return txt;
	}
	
	private String addSubSection(String title) {
		subSectionCount++;
		return "\\subsection subsection"+subSectionCount+" "+title+"\n";		
	}
	
	 
	
	private void writePage(BufferedWriter out,boolean preface,boolean conclusion) throws IOException {
		for (IFunctionalityDeclaration funct:this.listFunction) {
			// A declaration is written only in the pass whose preface and conclusion flags match
			// its own.
			if (funct.isPreface()==preface && funct.isConclusion()==conclusion) {
				String t=funct.getClass().getSimpleName();
				// Only declarations without a master have a heading entry, so child declarations
				// never start a page and appear only inside their master's page.
				if (this.titre.containsKey(t)) {
					out.write(this.titre.get(t));
					if (this.section.containsKey(t))out.write(this.section.get(t));
					// Pour chaque fonction, il faut retrouver tout les childFunction
					for (IFunctionalityDeclaration sFunct:this.listFunction) {
						if (sFunct.getFonctionnalityMaster()!=null) {
							// Children are matched to their master by class simple name.
							if (sFunct.getFonctionnalityMaster().getSimpleName().contentEquals(funct.getClass().getSimpleName())) {
								String s=sFunct.getClass().getSimpleName();
								if (this.section.containsKey(s)) 
									out.write(this.section.get(s));
							}
						}
					}
					out.write("*/\n");
				}
			}			
		}
	}
	
	private void writeFile()  {
		BufferedWriter out = null;
		try  {    
			// FileWriter replaces any existing file of that name.
			out = new BufferedWriter(new FileWriter(this.file)); 			
			writePage(out,true,false);
			writePage(out,false,false);
			writePage(out,false,true);
			out.flush();

		}catch( IOException e ){  
			// Erreur d'ecriture signalee a l'appelant, le flux est ferme ci-dessous
			throw new RuntimeException("Cannot write documentation file "+this.file, e);
		}finally{			
			// Close errors are ignored, so any IOException from the write passes reaches the
			// caller wrapped in the RuntimeException.
			if (out!=null) {
				try {
		            out.flush();
		            out.close();
				} catch (IOException e) {
				}
			}
		}
	}
	

}
