/*
 * Stand-in for the outside ZingHR leave API, for runs on this machine only. It listens on localhost
 * at the port and leave path of src/main/resources/application.properties, accepts only the
 * subscription name and token set there, and answers from the transactions in stubs/leaves.json.
 * Run from the project root: java -cp "$(cat target/classpath.txt)" stubs/ZingHrStub.java
 */
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ZingHrStub {

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		settings.load(new FileReader("src/main/resources/application.properties"));
		ObjectMapper mapper = new ObjectMapper();
		List<Map<String, Object>> leaves = mapper.readValue(new File("stubs/leaves.json"), List.class);
		int port = URI.create(settings.getProperty("zinghr.host")).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(settings.getProperty("zinghr.leave-api-path"), exchange -> {
			Map<String, String> request = mapper.readValue(exchange.getRequestBody(), Map.class);
			Object reply;
			if (!settings.getProperty("zinghr.subscription-name").equals(request.get("SubscriptionName"))
					|| !settings.getProperty("zinghr.token").equals(request.get("Token"))) {
				reply = Map.of("Code", 401, "Message", "Invalid subscription name or token");
			} else {
				String from = request.get("Actionfromdate");
				String type = request.get("Actiontype");
				List<Map<String, Object>> found = leaves.stream()
						.filter(leave -> leave.get("EmployeeCode").equals(request.get("EmployeeCode")))
						.filter(leave -> from == null || !LocalDate.parse((String) leave.get("Applicationfromdate")).isBefore(LocalDate.parse(from)))
						.filter(leave -> type == null || type.equals(leave.get("Status")))
						.toList();
				reply = Map.of("Code", 200, "Message", found.isEmpty() ? "No leave transactions found" : "Success",
						"EmployeeLeaveTransactions", found);
			}
			byte[] body = mapper.writeValueAsBytes(reply);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("ZingHR stand-in on http://localhost:" + port + settings.getProperty("zinghr.leave-api-path"));
	}

}
