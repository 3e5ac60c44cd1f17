/*
 * Contract for recording one web-service operation described by an AuditData record.
 */
package it.present.calrilia.common.auditing;

import it.present.calrilia.common.auditing.data.AuditData;

public interface AuditingInterface {

	void auditWebServiceOperation(AuditData auditData);
}
