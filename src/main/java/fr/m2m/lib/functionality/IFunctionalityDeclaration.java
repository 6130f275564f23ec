/*
 * Contract for one documented functionality. It carries display data (title, objectives,
 * limitations, log, dates, version, author), bug and internal change histories, and the member
 * references that FunctionnalityContentPanelFactory renders as HTML. getFonctionnalityMaster links
 * a declaration to its parent class, and PanelFunctionality uses it to build its tree: null marks
 * a top-level entry.
 */
package fr.m2m.lib.functionality;

import fr.m2m.lib.java.lang.Version;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface IFunctionalityDeclaration
{

    interface IDeclarationSelection
    {
        abstract void clearSelection();

        abstract boolean isSelected();

        abstract void checkIfSelected( String str );

        abstract void checkIfSelected( final int val );

    }

    /**
     * Returns null for a top-level functionality. Otherwise it returns the exact class of the
     * parent declaration, which PanelFunctionality compares with getClass() to find the parent
     * node.
     */
    public Class< ? extends IFunctionalityDeclaration> getFonctionnalityMaster();

    /**
     * The first element is not rendered by FunctionnalityContentPanelFactory, and that factory
     * requires the list to be non-empty.
     */
    public List<FunctionalityDeclarationDefault.RefSelect> getListMembers();

    public boolean isPreface();

    public boolean isConclusion();

    public String getTitle();

    public String getObjectives();

    public String getLimitations();

    public String getLog();

    public Date getDateCreation();

    public Date getDateLastModification();

    public String getDateCreationToString();

    public String getDateLastModificationToString();

    public interface IBugDescription extends Comparable
    {
        public int getId();

        public String getDescription();

        public Date getDate();

        public Version getVersion();
    }

    public interface IFunctionnalityDescription extends Comparable
    {
        public int getId();

        public String getDescription();

        public Date getDate();

        public Version getVersion();
    }

    public enum ITTeamDevelopment
    {
        /**
         * Constant names use underscores where spaces belong in the displayed name.
         */
        Non_Attribu, Fabrice_Gane, Vincent_Cochin, Pascal_Voisenet, Emmanuel_Leppelletier, Julien_Caillabet, Herve_Fagueret, Viet_Luong_Hong, Thomas_Hugerot;

        /**
         * Replaces every underscore in the constant name with a space, so A_B becomes "A B".
         */
        public String getName()
        {
            return name().replaceAll( "_", " " );
        }

    }

    @Deprecated
    public HashMap<Integer, String> getListBug();

    public List<IBugDescription> getListBugFull();

    public List<IFunctionnalityDescription> getListFunctionnalityInternal();

    public HashMap<String, String> getListSupport();

    public ITTeamDevelopment getAuthor();

    public String getVersion();

}
