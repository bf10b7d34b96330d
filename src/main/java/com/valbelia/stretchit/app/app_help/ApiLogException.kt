package com.valbelia.stretchit.app.app_help
