/*
 * Request body for the leave API post; Jackson writes each field under the capitalised name given
 * in its JsonProperty. The health check fills only subscription name, token and employee code, so
 * it leaves action date and type null.
 */
package com.fs.ps.app.zinghr.rest.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Builder
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class EmployeeleavetransactionRequest {

	@JsonProperty("SubscriptionName")
	private String subscriptionName;
	@JsonProperty("Token")
	private String token;
	@JsonProperty("Actionfromdate")
	private String actionFromDate;
	@JsonProperty("Actiontype")
	private String actionType;
	@JsonProperty("EmployeeCode")
	private String employeeCode;

}
