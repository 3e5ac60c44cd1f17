package it.present.calriliaCore.dao;

import org.hibernate.cfg.Configuration;
import org.hibernate.tool.hbm2ddl.SchemaValidator;
import org.junit.Test;

/** Every hbm.xml mapping against the tables and views of db/schema.sql. */
public class MappingTest
{
    @Test
    public void mappingsMatchTheSchema()
    {
        // Reads the Hibernate configuration and throws, failing the test, when a mapped table or
        // column differs from the database.
        new SchemaValidator(new Configuration().configure()).validate();
    }
}
