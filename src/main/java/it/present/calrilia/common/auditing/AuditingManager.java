/*
 * Lazily created single instance that hands each audit record straight to the shared
 * DbManagerAudit, which does all the database work; it adds no logic of its own.
 */
package it.present.calrilia.common.auditing;

import it.present.calrilia.common.auditing.data.AuditData;
import it.present.calrilia.common.auditing.db.DbManagerAudit;


public class AuditingManager implements AuditingInterface 
{

	
	
	private static AuditingManager instance;
		
	public static AuditingManager getAuditingManager() 
	{
		if(instance	==	null)
			instance	=	new AuditingManager();
		
		return instance;
	}
	

	public void auditWebServiceOperation(AuditData auditData)
	{
		
		DbManagerAudit  dbManagerAudit = DbManagerAudit.getDbManagerAudit();
		dbManagerAudit.auditWebServiceOperation(auditData);
	}
	
}
