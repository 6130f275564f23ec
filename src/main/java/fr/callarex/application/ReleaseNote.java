/*
 * Writes a release note as a text file that holds one documentation-generator comment block with a
 * page and numbered sections. createReleaseNote makes a fresh instance and calls
 * doCreateReleaseNote. That method loads the declared functionalities, then writes the version,
 * hardware, functionality and bug sections in that fixed order through one writer. Each section
 * writer post-increments numSection, so the anchors are numbered 0 to 3 in call order.
 * listFunction must be loaded before the functionality and bug writers read it.
 */
package fr.callarex.application;

import fr.m2m.lib.functionality.IFunctionalityDeclaration;
import fr.m2m.lib.functionality.IFunctionalityDeclaration.IBugDescription;
import fr.m2m.lib.functionality.IFunctionalityDeclaration.IFunctionnalityDescription;
import fr.m2m.lib.functionality.ManagerFunctionality;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReleaseNote {

	/**
	 * Post-increment makes the first anchor "section0". Reusing an instance keeps counting from
	 * where the previous call stopped.
	 */
	private int numSection = 0;
	/**
	 * Set at the start of doCreateReleaseNote and read by writeFunctionnality and writeBugs.
	 */
	private IFunctionalityDeclaration[] listFunction;
	
	/**
	 * Create the release note
	 * @param fileName name of the file with path.
	 * @return true if release note has been created, false in case error.
	 */
	public static boolean createReleaseNote( String fileName ){
		// A new instance guarantees section numbering starts at 0 for each file.
		ReleaseNote rn = new ReleaseNote();
		return rn.doCreateReleaseNote(fileName);
	}
	
	
	/**
	 * Create the release note
	 * @param fileName name of the file with path.
	 * @return true if release note has been created, false in case error.
	 */
	public boolean doCreateReleaseNote( String fileName ){
		BufferedWriter out = null;
		listFunction = ManagerFunctionality.getInstance().getListFunctionality();
		
		try {
			// With ISO-8859-1, accented literals such as "Révision" become single bytes. The
			// encoder replaces characters outside that charset rather than failing.
			OutputStreamWriter fluxEcritureTexte = new OutputStreamWriter(new FileOutputStream(fileName), "ISO-8859-1");
			out = new BufferedWriter(fluxEcritureTexte);
			
			out.write("/** \\page page1 Release note \n");
			writeInfoVersion(out);
			writeHardwareCompatiblity(out);
			writeFunctionnality(out);
			writeBugs(out);
			out.write("*/");
			
		} catch (IOException e) {
			// A write failure after opening still passes through the finally block, which closes
			// the file before false is returned.
			return false;
		}
		finally{
			// the file could not be opened
			if( out == null ){
				return false;
			}
			// Close errors are swallowed, so the boolean result reflects only opening and writing.
			try {
				out.flush();
				out.close();
			}
		    catch (IOException e) {
		    }
		}
		return true;
	}
	
	/**
	 * Write version information.
	 * @throws IOException 
	 */
	private void writeInfoVersion( BufferedWriter out) throws IOException{
	
		// Produces, for example, "\section section0 Informations de version".
		out.write("\\section section" + (numSection++) + " Informations de version \n");
		String version = M2k.getIhmStatic().getAppliVersion();
		// "\\n\n" emits a literal "\n" command for the generator, followed by a real line break.
		out.write("Version n°  " + version + " \\n\n");
		String rc = M2k.getIhmStatic().getAppliVersionInterneRC();
		// The release-candidate line is left out entirely when no value is set.
		if( rc != null)
			out.write("Release Candidate : " + rc + " \\n\n");
		
		M2kFunctionnalitySVN svn = new M2kFunctionnalitySVN();
	
		String branch = svn.getM2kBranch();
		out.write("SVN Branch : " + branch + " \\n\n");
		
		String rev = svn.getM2kRevision();
		out.write("SVN Révision : " + rev + " \\n\n");
		
		String date = svn.getM2kLastChange();
		out.write("Dernière modification : " + date + " \\n\n");
		out.write("\\n\n");
	}
	

	/**
	 * Write hardware compatibility.
	 * @throws IOException 
	 */
	private void writeHardwareCompatiblity( BufferedWriter out) throws IOException{
		out.write("\\section section" + (numSection++) + " Compatibilité avec l'électronique : \n");
		// The five hardware columns and their "OK" cells are fixed text and do not depend on any
		// declared data.
		String txt = "<TABLE BORDER=\"1\" style=\"border-collapse: collapse\">\n";
		txt += "<TR>\n";
		txt += "\t<TH>Multi2000</TH>\n";
		txt += "\t<TH>Multix++ 64/128</TH>\n";
		txt += "\t<TH>Pocket 16x64</TH>\n";
		txt += "\t<TH>MultiX BF</TH>\n";
		txt += "\t<TH>Multix++ 256</TH>\n";
		txt += "</TR>\n";
		txt += "<TR>\n";
		txt += "\t<TD> OK </TD>\n";
		txt += "\t<TD> OK </TD>\n";
		txt += "\t<TD> OK </TD>\n";
		txt += "\t<TD> OK </TD>\n";
		txt += "\t<TD> OK </TD>\n";
		txt += "</TR>\n";
		txt += "</TABLE>\n";
		out.write(txt);
		out.write("\\n\n");
	}

	/**
	 * write functionnality.
	 * @throws IOException 
	 */
	private void writeFunctionnality( BufferedWriter out) throws IOException{
		out.write("\\section section" + (numSection++) + " Fonctionnalités présentes dans la version : \n");
		String txt = "<TABLE BORDER=\"1\" style=\"border-collapse: collapse\">\n";
		txt += "<TR>\n";
		txt += "\t<TH>Id JIRA (0 si aucun)</TH>\n";
		txt += "\t<TH>Date</TH>\n";
		txt += "\t<TH colspan=\"5\">Description</TH>\n";
		txt += "</TR>\n";
		out.write(txt);
		
		// Entries from every declaration are merged into one list and sorted by the descriptions'
		// natural ordering, so the table order is independent of declaration order.
		List<IFunctionnalityDescription> listfuncFull =	new ArrayList<IFunctionnalityDescription>();
		for( IFunctionalityDeclaration funct : listFunction){
			listfuncFull.addAll(funct.getListFunctionnalityInternal());
		}

		Collections.sort(listfuncFull);
			
		// Only entries whose version isEqual to the running application version are listed.
		// Entries with no version are skipped just below.
		fr.m2m.lib.java.lang.Version ver = new  fr.m2m.lib.java.lang.Version(M2k.getIhmStatic().getAppliVersion());
			
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			
		for( IFunctionnalityDescription funcDesc : listfuncFull){
			if( funcDesc.getVersion() == null ){
				continue;
			}
			if( ver.isEqual(funcDesc.getVersion())){
				
				txt = "<TR>\n";
				txt += "\t<TD> " + funcDesc.getId() + "</TD>\n";
				// Dates are formatted as year-month-day with four-digit years.
				txt += "\t<TD> " + sdf.format(funcDesc.getDate()) + "</TD>\n";
				txt += "\t<TD colspan=\"5\">" + funcDesc.getDescription() + "</TD>\n";
				txt += "</TR>\n";	
				out.write(txt);
			}
		}		
		
		txt = "</TABLE>\n";
		out.write(txt);
		out.write("\\n\n");
	}
	
	
	/**
	 * write bugs.
	 * @throws IOException 
	 */
	private void writeBugs( BufferedWriter out) throws IOException{
		out.write("\\section section" + (numSection++) + " Liste des bugs corrigés dans la version : \n");
		String txt = "<TABLE BORDER=\"1\" style=\"border-collapse: collapse\">\n";
		txt += "<TR>\n";
		txt += "\t<TH>Id JIRA (0 si aucun)</TH>\n";
		txt += "\t<TH>Date</TH>\n";
		txt += "\t<TH colspan=\"5\">Description</TH>\n";
		txt += "</TR>\n";
		out.write(txt);
		
		// Built the same way as the functionality table: merge all declarations, sort, then keep
		// only entries of the current version.
		List<IBugDescription> listBugFull = new ArrayList<IFunctionalityDeclaration.IBugDescription>();
		
		for( IFunctionalityDeclaration funct : listFunction){
			listBugFull.addAll(funct.getListBugFull());
		}
		
		Collections.sort(listBugFull);
		
		fr.m2m.lib.java.lang.Version ver = new  fr.m2m.lib.java.lang.Version(M2k.getIhmStatic().getAppliVersion());
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		for( IBugDescription bugDesc : listBugFull){
			if( bugDesc.getVersion() == null ){
				continue;
			}
			if( ver.isEqual(bugDesc.getVersion())){
			
				txt = "<TR>\n";
				txt += "\t<TD> " + bugDesc.getId() + "</TD>\n";
				txt += "\t<TD> " + sdf.format(bugDesc.getDate()) + "</TD>\n";
				txt += "\t<TD colspan=\"5\">" + bugDesc.getDescription() + "</TD>\n";
				txt += "</TR>\n";	
				out.write(txt);
			}
		}		
		
		txt = "</TABLE>\n";
		out.write(txt);
		out.write("\\n\n");
	}
	
}
