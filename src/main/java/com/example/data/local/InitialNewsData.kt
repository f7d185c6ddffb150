/*
 * Provides a fixed, read-only list of eight NewsEntity records to use as starting data in the
 * local data layer. Each record is built with named arguments. Every field is literal text except
 * createdAtEpoch, which is computed from the clock when the list is created. The body text is
 * plain Turkish prose, joined with + and structured by newline escapes. Nothing here changes the
 * list after it is built, and listOf returns a read-only List.
 */
package com.example.data.local

object InitialNewsData {
    /**
     * Each timestamp is an offset back from the clock reading taken while this list is built, so
     * the values differ between process runs and never track publishDate, which is a fixed
     * string. The offsets in milliseconds are 7200000 (2 hours) for id 1, then 43200000 (12
     * hours), 86400000 (24 hours), 129600000 (36 hours), and on in 12-hour steps to 302400000 (84
     * hours) for id 8. Each higher id is older, so sorting by timestamp descending gives the same
     * order as id ascending, and editing one offset can break that match. Exactly three entries,
     * ids 1 to 3, have isImportant set, and id 1 is the only pinned one. Category values repeat
     * verbatim across entries, for example "Burslar (DSU)" on ids 3 and 7. Any grouping or
     * matching by category therefore relies on exact string equality, including Turkish
     * characters, spacing and the ampersand. Ids 1 to 8 are set explicitly and are unique, so a
     * new entry needs an unused id.
     */
    val seedNews = listOf(
        NewsEntity(
            id = 1,
            title = "2026 İtalya Öğrenci Vizesi Randevuları Hakkında Önemli Duyuru: iDATA Başvuru Takvimi",
            category = "Vize & Konsolosluk",
            summary = "İstanbul İtalya Başkonsolosluğu ve Ankara Büyükelçiliği yetkili vize başvuru merkezi iDATA üzerinden öğrenci vizesi randevuları ve başvuru takvimi detayları.",
            content = "2026-2027 akademik yılı İtalya öğrenci vizesi başvuruları için yetkili aracı kurum iDATA üzerinden randevu açılış takvimi belirlenmektedir.\n\n" +
                    "Önemli Başvuru Detayları:\n" +
                    "1. Vize randevusuna gitmeden önce üniversitenizin Universitaly portalından onay vermesi ve resmi Riepilogo ön kayıt belgesinin oluşması zorunludur.\n" +
                    "2. Temmuz ve Ağustos aylarında randevu kontenjanları hızla dolmaktadır. Bu sebeple üniversite kabullerini erken alan adaylar öncelik kazanır.\n" +
                    "3. Vize randevusu alma, dosya kontrolü ve konsolosluk mülakat hazırlığı için Orion Akademi Vize Masası profesyonel danışmanlık sağlamaktadır.",
            sourceUrl = "https://www.haberportali.example/haber/2026-italya-ogrenci-vizesi-randevulari-hakkinda-onemli-duyuru-idata-basvuru-takvimi-190",
            publishDate = "01 Kasım 2026",
            isImportant = true,
            isPinned = true,
            createdAtEpoch = System.currentTimeMillis() - 7200000 // 2 saat önce
        ),
        NewsEntity(
            id = 2,
            title = "İtalya'da İngilizce Tıp Eğitimi ve IMAT Sınavı Rehberi",
            category = "Sınavlar (IMAT/TOLC)",
            summary = "İtalya Eğitim ve Araştırma Bakanlığı (MUR) tarafından düzenlenen İngilizce Tıp ve Diş Hekimliği giriş sınavı IMAT hakkında başvuru, soru dağılımı ve hazırlık rehberi.",
            content = "İtalya'da İngilizce tıp eğitimi sunan devlet üniversitelerine girişte uygulanan IMAT (International Medical Admissions Test) sınav rehberi.\n\n" +
                    "Temel Bilgiler:\n" +
                    "• Universitaly Kayıtları: Temmuz ayında açılır\n" +
                    "• Sınav Tarihi: Eylül ayında (İstanbul ve Ankara sınav merkezlerinde eşzamanlı)\n" +
                    "• Sınav Formatı: 60 Soru, 100 Dakika (+1.5 doğru, -0.4 yanlış cezası)\n\n" +
                    "Detaylı IMAT kılavuzu ve taban puan analizleri için haberportali.example üzerindeki tam haberi inceleyebilirsiniz.",
            sourceUrl = "https://www.haberportali.example/haber/italyada-ingilizce-tip-egitimi-ve-imat-sinavi-rehberi-172",
            publishDate = "01 Kasım 2026",
            isImportant = true,
            isPinned = false,
            createdAtEpoch = System.currentTimeMillis() - 43200000
        ),
        NewsEntity(
            id = 3,
            title = "İtalya DSU Bursları 2026: Yıllık 8.000 Euro’ya Varan Burs Başvuru Rehberi",
            category = "Burslar (DSU)",
            summary = "İtalya'daki tüm devlet üniversitelerinde geçerli olan DSU (Diritto allo Studio Universitario) bursu ile öğrenim ücreti muafiyeti, ücretsiz yurt ve nakit destek fırsatı.",
            content = "İtalya'da üniversite eğitimi gören uluslararası öğrencilerin en büyük finansal desteği olan DSU Bölgesel Eğitim Bursları için 2026 başvuru rehberi yayımlandı.\n\n" +
                    "Burs Avantajları:\n" +
                    "• Yıllık 8.000 Euro'ya varan karşılıksız nakit hibe ödemesi\n" +
                    "• Üniversite harçlarından %100 muafiyet\n" +
                    "• Kampüs öğrenci yemekhanelerinde (Mensa) ücretsiz yemek hakkı\n" +
                    "• Devlet yurtlarında konaklama imkanı\n\n" +
                    "Başvuru için ISEE Parificato hesaplaması ve gerekli aile gelir evraklarının detaylarını haberportali.example haber sayfasında bulabilirsiniz.",
            sourceUrl = "https://www.haberportali.example/haber/italya-dsu-burslari-2026-yillik-8000-euroya-varan-burs-basvuru-rehberi-201",
            publishDate = "01 Kasım 2026",
            isImportant = true,
            isPinned = false,
            createdAtEpoch = System.currentTimeMillis() - 86400000
        ),
        NewsEntity(
            id = 4,
            title = "Politecnico di Milano ve Politecnico di Torino: İtalya'da Mühendislik ve Mimarlık Eğitimi",
            category = "Üniversite & Başvuru",
            summary = "Politecnico di Milano, Politecnico di Torino ve Bologna Üniversitesi başta olmak üzere İtalyan üniversitelerinde mühendislik ve mimarlık başvuru şartları.",
            content = "Mühendislik, Mimarlık ve Tasarım alanlarında Avrupa'nın zirvesinde yer alan Politecnico di Milano ve Politecnico di Torino 2026/2027 dönemi başvuru ve kabul koşulları.\n\n" +
                    "Gerekli Belgeler ve Sınavlar:\n" +
                    "• TOLC-I / TIL-I veya SAT puanı\n" +
                    "• IELTS / TOEFL İngilizce dil yeterlilik belgesi\n" +
                    "• Güncel Lise veya Lisans Transkripti ve Motivasyon Mektubu\n\n" +
                    "Haberin tamamını haberportali.example bağlantısından okuyabilirsiniz.",
            sourceUrl = "https://www.haberportali.example/haber/politecnico-di-milano-ve-politecnico-di-torino-italyada-muhendislik-ve-mimarlik-egitimi-178",
            publishDate = "01 Kasım 2026",
            isImportant = false,
            isPinned = false,
            createdAtEpoch = System.currentTimeMillis() - 129600000
        ),
        NewsEntity(
            id = 5,
            title = "İtalya'da Öğrenci Yaşamı ve Konaklama: Yurtlar, Ev Kiralama ve Aylık Giderler",
            category = "Yaşam & Konaklama",
            summary = "İtalya'da ev ve oda kiralama (Stanza Singola / Doppia), üniversite yurtları, aylık ortalama yaşam masrafları, market alışverişi ve öğrenci indirimleri.",
            content = "İtalya'da özel ve devlet yurtları, paylaşımlı öğrenci dairelerinde oda fiyatları (Stanza Singola / Doppia) ve kira sözleşmesi prosedürleri hakkında kapsamlı rehber.\n\n" +
                    "Dikkat Edilmesi Gerekenler:\n" +
                    "1. Vize başvurusunda konsolosluk onaylı konaklama belgesi veya yurt rezervasyonu talep eder.\n" +
                    "2. Milano, Roma, Bologna ve Torino şehirlerindeki güncel kira ortalamaları ve ulaşım indirimleri haber detayında yer almaktadır.",
            sourceUrl = "https://www.haberportali.example/haber/italyada-ogrenci-yasami-ve-konaklama-yurtlar-ev-kiralama-ve-aylik-giderler-174",
            publishDate = "01 Kasım 2026",
            isImportant = false,
            isPinned = false,
            createdAtEpoch = System.currentTimeMillis() - 172800000
        ),
        NewsEntity(
            id = 6,
            title = "Bocconi Üniversitesi 2026 Başvuru Rehberi: Kabul Şartları, SAT ve Burslar",
            category = "Üniversite & Başvuru",
            summary = "Avrupa'nın lider ekonomi, finans ve işletme üniversitesi Bocconi için 2026 başvuru dönemleri, SAT/Bocconi Test puan beklentileri ve burs olanakları.",
            content = "Milano'da yer alan ve dünya sıralamalarında ilk 10'da gösterilen Universit\u00e0 Commerciale Luigi Bocconi'nin lisans ve yüksek lisans başvuru adımları, gerekli sınav skorları ve başarı/ihtiyaç bursları hakkında tüm detaylar.",
            sourceUrl = "https://www.haberportali.example/haber/bocconi-universitesi-2026-basvuru-rehberi-kabul-sartlari-sat-ve-burslar-193",
            publishDate = "01 Kasım 2026",
            isImportant = false,
            isPinned = false,
            createdAtEpoch = System.currentTimeMillis() - 216000000
        ),
        NewsEntity(
            id = 7,
            title = "Bölge Bölge İtalya Bursları: LazioDiSCo, EDiSU, ER.GO ve DSU Toscana Karşılaştırması",
            category = "Burslar (DSU)",
            summary = "Roma (LazioDiSCo), Torino (EDiSU Piemonte), Bologna (ER.GO) ve Toskana (DSU Toscana) bölgesel burs kurumlarının başvuru takvimleri ve hibe tutarları.",
            content = "İtalya'da her eyaletin DSU burs kurumu farklıdır. Üniversitenizin bulunduğu bölgeye göre başvuru tarihleri, ISEE Parificato üst limitleri ve yurt kontenjanları karşılaştırmalı olarak incelenmiştir.",
            sourceUrl = "https://www.haberportali.example/haber/bolge-bolge-italya-burslari-laziodisco-edisu-ergo-ve-dsu-toscana-karsilastirmasi-202",
            publishDate = "01 Kasım 2026",
            isImportant = false,
            isPinned = false,
            createdAtEpoch = System.currentTimeMillis() - 259200000
        ),
        NewsEntity(
            id = 8,
            title = "2026 İtalya Öğrenci Vizesi (D Tipi) Maddi Yeterlilik ve Bloke Hesap Şartları",
            category = "Vize & Konsolosluk",
            summary = "İtalya D tipi vize için bankada kaç Euro gösterilmeli? Anne-baba sponsorluğu, düzenli gelir belgeleri ve banka hesap dökümü koşulları rehberi.",
            content = "İtalya Ulusal Öğrenci Vizesi (Tip D) başvurularında konsolosluğun en titizlikle incelediği konu finansal yeterlilik ve aile sponsorluk evraklarıdır. Güncel teminat tutarları ve hesap hareketlerinde dikkat edilmesi gereken kurallar.",
            sourceUrl = "https://www.haberportali.example/haber/2026-italya-ogrenci-vizesi-d-tipi-maddi-yeterlilik-ve-bloke-hesap-sartlari-181",
            publishDate = "01 Kasım 2026",
            isImportant = false,
            isPinned = false,
            createdAtEpoch = System.currentTimeMillis() - 302400000
        )
    )
}
