package app.auth.token

// The repositories name RetrofitInstance after the part it plays for them.
typealias RequestExecutor = RetrofitInstance
/**
 * Both aliases name the same class, so either can be passed where the other is expected.
 */
typealias RequestHandler = RetrofitInstance
