package au.com.obbetix.lre.datafactory.smart.dao;

/**
 * Interface to be implemented by the Character table DAOs.
 */
public interface ITDAO {

    /**
     * Moves to the next row; returns false once rows are exhausted, after which records must not
     * be read.
     */
    public boolean next() throws Exception;
    
    public void close();
}
