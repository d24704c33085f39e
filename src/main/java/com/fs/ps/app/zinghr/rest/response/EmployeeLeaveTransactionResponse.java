/*
 * Maps the JSON body returned by the leave API post: a code, a message and a list of leave
 * transactions. Jackson binds each field through its JsonProperty name. ZingHrRestClient decodes
 * replies into this type, and its health check treats a non-null message as success.
 */
package com.fs.ps.app.zinghr.rest.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.sql.Timestamp;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class EmployeeLeaveTransactionResponse {

	@JsonProperty("Code")
	private Integer code;
	/**
	 * This is the only field the health check reads; whether it is present, not what it says,
	 * decides UP.
	 */
	@JsonProperty("Message")
	private String message;
	@JsonProperty("EmployeeLeaveTransactions")
	private List<EmployeeLeaveTransaction> employeeLeaveTransactions;

	/**
	 * toBuilder lets a decoded transaction be copied with selected fields changed, leaving the
	 * original untouched.
	 */
	@Getter
	@Setter
	@ToString
	@SuperBuilder(toBuilder = true)
	@NoArgsConstructor
	public static class EmployeeLeaveTransaction {

		/**
		 * With no JsonProperty, this binds to a JSON key named id and is separate from
		 * leaveTransactionId.
		 */
		private Long id;
		@JsonProperty("EmployeeCode")
		private String employeeCode;
		@JsonProperty("EmployeeId")
		private Long employeeId;
		@JsonProperty("LeaveTypeCode")
		private String leaveTypeCode;
		@JsonProperty("LeaveTypeDescription")
		private String leaveTypeDescription;
		/**
		 * Dates, shifts and the day count stay as raw strings, with no parsing here, so whatever
		 * format the API sends is kept as is.
		 */
		@JsonProperty("Applicationfromdate")
		private String applicationFromDate;
		@JsonProperty("Applicationtodate")
		private String applicationToDate;
		@JsonProperty("StartDateShift")
		private String startDateShift;
		@JsonProperty("EndDateShift")
		private String endDateShift;
		@JsonProperty("Status")
		private String status;
		@JsonProperty("Numberofdays")
		private String numberOfDays;
		@JsonProperty("Remarks")
		private String remarks;
		@JsonProperty("Reason")
		private String reason;
		@JsonProperty("LeaveTransactionId")
		private Long leaveTransactionId;
		@JsonProperty("AppliedDate")
		private String appliedDate;
		@JsonProperty("Sync")
		private Boolean sync;
		/**
		 * These two, unlike the string dates, are decoded into java.sql.Timestamp, so the JSON
		 * value must be one Jackson can convert to that type, or decoding fails.
		 */
		@JsonProperty("CreatedDate")
		private Timestamp createdDate;
		@JsonProperty("LastModifiedDate")
		private Timestamp lastModifiedDate;

	}
}
