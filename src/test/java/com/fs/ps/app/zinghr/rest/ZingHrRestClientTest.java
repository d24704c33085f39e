/*
 * Tests of the leave and health jobs through the Spring context, against a MockWebServer on
 * localhost given as zinghr.host; the other settings come from application.properties.
 */
package com.fs.ps.app.zinghr.rest;

import static org.assertj.core.api.Assertions.assertThat;

import com.fs.ps.app.zinghr.config.properties.ZingHrConfiguration;
import com.fs.ps.app.zinghr.rest.request.EmployeeleavetransactionRequest;
import com.fs.ps.app.zinghr.rest.response.EmployeeLeaveTransactionResponse;

import java.sql.Timestamp;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.context.TestPropertySource;

/**
 * NONE starts the context without a web server, but the client still makes outgoing calls to the
 * mock server.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
class ZingHrRestClientTest {

	/**
	 * The server is static so the static property method can reach it before any test instance
	 * exists, and every test, including the nested class, shares its queue and request count.
	 */
	static final MockWebServer server = new MockWebServer();

	@Autowired
	ZingHrRestClient client;

	@Autowired
	ZingHrConfiguration configuration;

	/**
	 * This is registered before the context is built, so zinghr.host points the client at the mock
	 * server instead of the value in application.properties.
	 */
	@DynamicPropertySource
	static void host(DynamicPropertyRegistry registry) {
		registry.add("zinghr.host", () -> "http://localhost:" + server.getPort());
	}

	/**
	 * Each call queues one canned reply, and the mock server hands replies out in queue order, one
	 * per incoming request.
	 */
	static void reply(int status, String body) {
		server.enqueue(new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body));
	}

	@Test
	void getAllLeavesPostsToTheLeavePathAndDecodesTheReply() throws Exception {
		reply(200, "{\"Code\":200,\"Message\":\"Success\",\"EmployeeLeaveTransactions\":[{\"id\":7,\"LeaveTransactionId\":9001,"
				+ "\"EmployeeCode\":\"100001\",\"Status\":\"Approved\",\"CreatedDate\":1767605400000}]}");
		EmployeeLeaveTransactionResponse response = client.getAllLeaves(EmployeeleavetransactionRequest.builder()
				.subscriptionName("sub").token("tok").employeeCode("100001").actionFromDate("2026-01-01").actionType("Approved")
				.build()).block();
		// takeRequest blocks until the call reaches the server, and then the recorded method, path
		// and body show what the client sent.
		RecordedRequest request = server.takeRequest();
		assertThat(request.getMethod()).isEqualTo("POST");
		assertThat(request.getPath()).isEqualTo(configuration.getLeaveApiPath());
		// The body must carry the capitalised field names, including Actionfromdate and
		// Actiontype, under which the builder's values are serialized.
		assertThat(request.getBody().readUtf8()).contains("\"SubscriptionName\":\"sub\"", "\"Token\":\"tok\"",
				"\"EmployeeCode\":\"100001\"", "\"Actionfromdate\":\"2026-01-01\"", "\"Actiontype\":\"Approved\"");
		assertThat(response.getCode()).isEqualTo(200);
		assertThat(response.getMessage()).isEqualTo("Success");
		EmployeeLeaveTransactionResponse.EmployeeLeaveTransaction leave = response.getEmployeeLeaveTransactions().get(0);
		assertThat(leave.getId()).isEqualTo(7L);
		assertThat(leave.getLeaveTransactionId()).isEqualTo(9001L);
		assertThat(leave.getStatus()).isEqualTo("Approved");
		// CreatedDate arrives as epoch milliseconds and must decode to a Timestamp with that same
		// millisecond value.
		assertThat(leave.getCreatedDate()).isEqualTo(new Timestamp(1767605400000L));
	}

	@Test
	void getHealthIsUpOnAMessageAndFailedOtherwise() throws Exception {
		// A reply carrying a Message counts as UP, and the check must sign its request with the
		// configured subscription name and token.
		reply(200, "{\"Code\":200,\"Message\":\"No leave transactions found\"}");
		var up = client.getHealth().block();
		assertThat(up.getServiceName()).isEqualTo("ZingHR Service");
		assertThat(up.getStatus()).isEqualTo("UP");
		assertThat(up.getLastSeenTime()).isNotNull();
		assertThat(server.takeRequest().getBody().readUtf8()).contains("\"SubscriptionName\":\"" + configuration.getSubscriptionName() + "\"",
				"\"Token\":\"" + configuration.getToken() + "\"");

		// Code 200 without a Message reports FAILED with no error text.
		reply(200, "{\"Code\":200}");
		var failed = client.getHealth().block();
		assertThat(failed.getStatus()).isEqualTo("FAILED");
		assertThat(failed.getError()).isNull();

		// An HTTP 500 becomes a FAILED health value instead of an error signal, with fixed error
		// text and no last-seen time.
		reply(500, "{}");
		var error = client.getHealth().block();
		assertThat(error.getServiceName()).isEqualTo("ZingHR Service");
		assertThat(error.getStatus()).isEqualTo("FAILED");
		assertThat(error.getError()).isEqualTo("Zing Hr Connection Error");
		assertThat(error.getLastSeenTime()).isNull();
	}

	/**
	 * The changed property gives this class its own context, in which the client has
	 * zinghr.enabled=false.
	 */
	@Nested
	@TestPropertySource(properties = "zinghr.enabled=false")
	class Disabled {

		@Autowired
		ZingHrRestClient disabledClient;

		@Test
		void sendsNothing() {
			// Comparing the counts before and after, instead of expecting zero, allows for the
			// requests that earlier tests sent to the shared server.
			int before = server.getRequestCount();
			// The five-second limit makes a hang fail the test instead of blocking it, and an
			// empty request is enough because nothing should be sent.
			assertThat(disabledClient.getAllLeaves(new EmployeeleavetransactionRequest()).blockOptional(Duration.ofSeconds(5))).isEmpty();
			assertThat(disabledClient.getHealth().blockOptional(Duration.ofSeconds(5))).isEmpty();
			assertThat(server.getRequestCount()).isEqualTo(before);
		}

	}

}
